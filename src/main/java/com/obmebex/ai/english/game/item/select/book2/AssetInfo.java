/*
 * The asset table of the picture-book matching game: the scene's front (its opening and idle
 * layers), the rope that brings the three cards (slots att_select_1 to att_select_3), the book
 * (its picture and word slots, the bone the right card flies to) and the light of a match.
 */
package com.obmebex.ai.english.game.item.select.book2;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "item.select.book2";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("scene_fg", "SPINE", "scene_fg.skel", "0", "0"),
                new JadeAssetInfo("scene_rope", "SPINE", "rope.skel", "100", "40"),
                new JadeAssetInfo("scene_book", "SPINE", "book.skel", "300", "300"),
                new JadeAssetInfo("scene_light", "SPINE", "light.skel", "300", "300")
        };
    }
}
