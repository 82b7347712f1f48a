/*
 * Lists the entities of the biscuit table: the kitchen, the dough the moulds are pressed into,
 * the boy who gets the biscuits, the three moulds (their "att" slot shows a word's shape) and the
 * biscuit skeleton each round's biscuit is copied from.
 */
package com.obmebex.ai.english.game.object.select.biscuit;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "object.select.biscuit";

    public AssetInfo() {
        super();
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("back", "IMAGE", "static.txt/back", "600c", "400c"),
                new JadeAssetInfo("dough", "IMAGE", "static.txt/dough", "420c", "380c"),
                new JadeAssetInfo("boy", "SPINE", "boy.skel", "950c", "330c"),
                new JadeAssetInfo("mold1", "SPINE", "mold.skel", "250c", "660c"),
                new JadeAssetInfo("mold2", "SPINE", "mold.skel", "500c", "660c"),
                new JadeAssetInfo("mold3", "SPINE", "mold.skel", "750c", "660c"),
                new JadeAssetInfo("biscuit", "SPINE", "biscuit.skel", "420c", "380c"),
        };
    }
}
