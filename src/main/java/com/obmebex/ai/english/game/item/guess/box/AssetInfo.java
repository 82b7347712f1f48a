/*
 * The asset table of the magician's box game: the scene's front, the box (its hint, answer and
 * actor slots), the magician, the camera of the dog round, the places of the three word boards and
 * the board's skeleton.
 */
package com.obmebex.ai.english.game.item.guess.box;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "item.guess.box";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("scene_fg", "SPINE", "scene_fg.skel", "600c", "760c"),
                new JadeAssetInfo("scene_box", "SPINE", "scene_box.skel", "600c", "330c"),
                new JadeAssetInfo("scene_yangyang", "SPINE", "scene_yangyang.skel", "180c", "520c"),
                new JadeAssetInfo("scene_camera", "SPINE", "scene_camera.skel", "1000c", "260c"),
                new JadeAssetInfo("position_1", "POSITION", "", "330c", "640c"),
                new JadeAssetInfo("position_2", "POSITION", "", "600c", "640c"),
                new JadeAssetInfo("position_3", "POSITION", "", "870c", "640c"),
                new JadeAssetInfo("scene_board", "SPINE", "scene_board.skel")
        };
    }
}
