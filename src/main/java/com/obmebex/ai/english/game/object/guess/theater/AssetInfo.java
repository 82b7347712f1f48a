/*
 * Lists the entities of the shadow-theatre scene: the background, the lit screen of the stage
 * with the place of the shadow, the curtain that opens, the three places the objects stand at
 * below the stage, and the stamp that marks the right object.
 */
package com.obmebex.ai.english.game.object.guess.theater;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "object.guess.theater";

    public AssetInfo() {
        super();
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("back", "IMAGE", "static.txt/back", "600c", "400c"),
                new JadeAssetInfo("screen", "IMAGE", "static.txt/screen", "600c", "260c"),
                new JadeAssetInfo("shadow", "POSITION", "", "600c", "270c"),
                new JadeAssetInfo("curtain", "SPINE", "curtain.skel", "600c", "260c"),
                new JadeAssetInfo("position0", "POSITION", "", "300c", "640c"),
                new JadeAssetInfo("position1", "POSITION", "", "600c", "640c"),
                new JadeAssetInfo("position2", "POSITION", "", "900c", "640c"),
                new JadeAssetInfo("stamp_effect", "SPINE", "stamp.skel", "600c", "400c"),
        };
    }
}
