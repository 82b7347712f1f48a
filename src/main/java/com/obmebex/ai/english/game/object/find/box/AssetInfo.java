/*
 * Lists the entities of the delivery scene: the background, the van (whose "flower" slot shows how
 * many boxes are still to come), the carrier and the box it carries, the star shown when the van
 * is full, and the three places of the carriers' boxes (offsets from a carrier).
 */
package com.obmebex.ai.english.game.object.find.box;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "object.find.box";

    public AssetInfo() {
        super();
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("back", "IMAGE", "static.txt/back", "600c", "400c"),
                new JadeAssetInfo("car", "SPINE", "car.skel", "560c", "420c"),
                new JadeAssetInfo("actor", "SPINE", "actor.skel"),
                new JadeAssetInfo("package", "SPINE", "package.skel"),
                new JadeAssetInfo("star", "SPINE", "star.skel"),
                new JadeAssetInfo("select0", "POSITION", "", "0", "-10"),
                new JadeAssetInfo("select1", "POSITION", "", "0", "-30"),
                new JadeAssetInfo("select2", "POSITION", "", "0", "-50"),
        };
    }
}
