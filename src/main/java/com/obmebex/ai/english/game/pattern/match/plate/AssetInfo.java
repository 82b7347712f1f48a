/*
 * Asset table of the plate pattern game under the key pattern.match.plate: the scene transition
 * (its hint and round slots), the door transition, the turnplate the companion comes out of (its
 * egg slot), the sunshine, lamp and light, the place of the three plates (rotation1 to rotation3,
 * one centre), the hint picture, and the companion. The plates themselves are the regions
 * rotation1 to rotation3 (and their lit rotation_<n>p) of the level's atlas, named by the game's
 * first word.
 */
package com.obmebex.ai.english.game.pattern.match.plate;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "pattern.match.plate";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("scene_transition", "SPINE", "scene_transition.skel", "0", "0"),
                new JadeAssetInfo("turnplate", "SPINE", "turnplate.skel", "600c", "400c"),
                new JadeAssetInfo("rotation1", "POSITION", "", "600", "400"),
                new JadeAssetInfo("rotation2", "POSITION", "", "600", "400"),
                new JadeAssetInfo("rotation3", "POSITION", "", "600", "400"),
                new JadeAssetInfo("sunshine", "SPINE", "sunshine.skel", "600c", "150c"),
                new JadeAssetInfo("lamp", "SPINE", "lamp.skel", "120c", "120c"),
                new JadeAssetInfo("light", "SPINE", "light.skel", "1080c", "120c"),
                new JadeAssetInfo("door_transition", "SPINE", "door_transition.skel", "1000c", "550c"),
                new JadeAssetInfo("hint", "IMAGE", "static.txt/hint"),
                new JadeAssetInfo("yangyang", "SPINE", "yangyang.skel"),
        };
    }
}
