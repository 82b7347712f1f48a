/*
 * The asset table of the carrier game: the scene, the belt the items ride in on, and the three
 * carriages (box0 to box2, one a word; their "att" slot shows the word's picture).
 */
package com.obmebex.ai.english.game.object.find.carrier;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "object.find.carrier";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("back", "IMAGE", "static.txt/back", "600c", "400c"),
                new JadeAssetInfo("belt", "IMAGE", "static.txt/belt", "600c", "200c"),
                new JadeAssetInfo("box0", "SPINE", "box.skel", "160", "520"),
                new JadeAssetInfo("box1", "SPINE", "box.skel", "500", "520"),
                new JadeAssetInfo("box2", "SPINE", "box.skel", "840", "520"),
        };
    }
}
