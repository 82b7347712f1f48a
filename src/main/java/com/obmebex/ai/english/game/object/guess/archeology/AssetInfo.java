/*
 * Lists the entities of the dig scene: the background, the top-left corner of the ground that is
 * dug (a grid of earth tiles), the pickaxe, the debris of a stroke, the board and the three places
 * on it where the pieces of the object go, and the piece skeleton (its picture in the "attachment"
 * slot).
 */
package com.obmebex.ai.english.game.object.guess.archeology;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "object.guess.archeology";

    public AssetInfo() {
        super();
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("back", "IMAGE", "static.txt/back", "600c", "400c"),
                new JadeAssetInfo("ground", "POSITION", "", "80", "260"),
                new JadeAssetInfo("earth", "IMAGE", "static.txt/earth"),
                new JadeAssetInfo("board", "IMAGE", "static.txt/board", "960c", "400c"),
                new JadeAssetInfo("display0", "POSITION", "", "960c", "240c"),
                new JadeAssetInfo("display1", "POSITION", "", "960c", "400c"),
                new JadeAssetInfo("display2", "POSITION", "", "960c", "560c"),
                new JadeAssetInfo("pickaxe", "SPINE", "pickaxe.skel", "400c", "200c"),
                new JadeAssetInfo("debris", "SPINE", "debris.skel"),
                new JadeAssetInfo("piece", "SPINE", "piece.skel"),
        };
    }
}
