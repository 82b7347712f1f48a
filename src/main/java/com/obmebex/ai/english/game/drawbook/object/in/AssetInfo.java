/*
 * Asset table of the put-it-in page under the key drawbook.object.in: the page's bounding box
 * skeleton (its box bb1 is where the food goes), the foods (food_a, food_b; their pictures ride on
 * the draggable skeleton) on their boards, and the answer (the letters of the foods that go in).
 */
package com.obmebex.ai.english.game.drawbook.object.in;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "drawbook.object.in";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("scene_boundingbox", "SPINE", "scene_boundingbox.skel", "650", "200"),
                new JadeAssetInfo("board_a", "IMAGE", "board.png", "250c", "300c"),
                new JadeAssetInfo("board_b", "IMAGE", "board.png", "250c", "550c"),
                new JadeAssetInfo("food_a", "IMAGE", "food_a.png", "250c", "300c"),
                new JadeAssetInfo("food_b", "IMAGE", "food_b.png", "250c", "550c"),
                new JadeAssetInfo("bone_drag", "SPINE", "bone_drag.skel"),
                new JadeAssetInfo("answer", "VALUE", "a"),
        };
    }
}
