/*
 * The table of the "math.put.direction" game: the scene transition whose bones carry the two cards
 * and the three number choices, the check mark, the card, and the two drawbook frames.
 */
package com.obmebex.ai.english.game.math.put.direction;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "math.put.direction";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("scene_back", "IMAGE", "back.png", "600c", "400c"),
                new JadeAssetInfo("scene_transition", "SPINE", "scene_transition.skel", "0", "0"),
                new JadeAssetInfo("check_mark", "SPINE", "check_mark.skel", "", ""),
                new JadeAssetInfo("card", "IMAGE", "card.png", "", ""),
                new JadeAssetInfo("frame1", "IMAGE", "frame1.png", "", ""),
                new JadeAssetInfo("frame2", "IMAGE", "frame2.png", "", ""),
        };
    }
}
