/*
 * The table of the "math.count.sticker" game: the scene transition, the board the blocks slide to,
 * the five places the picked blocks stand on, and the six block pictures.
 */
package com.obmebex.ai.english.game.math.count.sticker;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * Builds the asset table of the "math.count.sticker" game as one fixed array and stores it in the
 * inherited data field. Each row gives a name, a kind, a file and two coordinates.
 */
public class AssetInfo extends JadeAssetInfo {

    /**
     * The type key of this table. It is public and static but not final, so any code can reassign
     * it.
     */
    public static String TYPE = "math.count.sticker";

    public AssetInfo() {
        // The five POSITION rows share y 260 and step 140 in x: 320, 460, 600, 740 and 880. This
        // puts object_pos_3 at 600, the same x as the background and the board. The six object
        // pictures leave both coordinates empty, so they carry no place of their own.
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("scene_back", "IMAGE", "back.png", "600c", "400c"),
                new JadeAssetInfo("scene_transition", "SPINE", "scene_transition.skel", "600c", "400c"),
                new JadeAssetInfo("board", "IMAGE", "board.png", "600c", "330c"),
                new JadeAssetInfo("object_pos_1", "POSITION", "", "320", "260"),
                new JadeAssetInfo("object_pos_2", "POSITION", "", "460", "260"),
                new JadeAssetInfo("object_pos_3", "POSITION", "", "600", "260"),
                new JadeAssetInfo("object_pos_4", "POSITION", "", "740", "260"),
                new JadeAssetInfo("object_pos_5", "POSITION", "", "880", "260"),
                new JadeAssetInfo("object_1", "IMAGE", "object_1.png", "", ""),
                new JadeAssetInfo("object_2", "IMAGE", "object_2.png", "", ""),
                new JadeAssetInfo("object_3", "IMAGE", "object_3.png", "", ""),
                new JadeAssetInfo("object_4", "IMAGE", "object_4.png", "", ""),
                new JadeAssetInfo("object_5", "IMAGE", "object_5.png", "", ""),
                new JadeAssetInfo("object_6", "IMAGE", "object_6.png", "", ""),
        };
    }
}
