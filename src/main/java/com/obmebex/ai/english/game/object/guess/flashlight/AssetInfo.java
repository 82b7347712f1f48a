/*
 * Lists the entities of the flashlight scene: the blackboard with its frame and light, the check
 * mark and the star, the board of the cards and the card places, the flashlight (its plate, the
 * anchor of its light and its skeleton) and the paper card skeleton.
 */
package com.obmebex.ai.english.game.object.guess.flashlight;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "object.guess.flashlight";

    public AssetInfo() {
        super();
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("board", "IMAGE", "static.txt/board", "600c", "660c"),
                new JadeAssetInfo("blackboard", "IMAGE", "static.txt/blackboard", "589c", "294c"),
                new JadeAssetInfo("frame", "IMAGE", "static.txt/frame", "590c", "278c"),
                new JadeAssetInfo("light", "IMAGE", "static.txt/light", "590c", "294c"),
                new JadeAssetInfo("check", "SPINE", "check.skel", "600c", "640c"),
                new JadeAssetInfo("star", "SPINE", "star.skel", "590c", "120c"),
                new JadeAssetInfo("flashlight_a", "IMAGE", "static.txt/flashlight_a", "1068c", "502c"),
                new JadeAssetInfo("flashlight_b", "IMAGE", "static.txt/flashlight_b", "1068c", "440c"),
                new JadeAssetInfo("flashlight", "SPINE", "flashlight.skel", "1068c", "502c"),
                new JadeAssetInfo("paper0", "POSITION", "", "150", "500"),
                new JadeAssetInfo("paper1", "POSITION", "", "520", "500"),
                new JadeAssetInfo("paper2", "POSITION", "", "890", "500"),
                new JadeAssetInfo("paper", "SPINE", "paper.skel"),
        };
    }
}
