/*
 * The asset table of the house routes: the scene (masked where the child has drawn), its foreground
 * skeleton, the corner of the board the rows are laid out on, the three road pictures, the knob's
 * icon and the mark of a stroke point.
 */
package com.obmebex.ai.english.game.trace.line.home2;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "trace.line.home2";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("scene", "IMAGE", "scene.png", "0", "0"),
                new JadeAssetInfo("scene_fg", "SPINE", "scene_fg.skel", "600c", "400c"),
                new JadeAssetInfo("board", "POSITION", "", "50", "-25"),
                new JadeAssetInfo("scene_road_1", "IMAGE", "scene_road_1.png"),
                new JadeAssetInfo("scene_road_2", "IMAGE", "scene_road_2.png"),
                new JadeAssetInfo("scene_road_3", "IMAGE", "scene_road_3.png"),
                new JadeAssetInfo("icon", "IMAGE", "icon.png"),
                new JadeAssetInfo("mark", "IMAGE", "mark.png")
        };
    }
}
