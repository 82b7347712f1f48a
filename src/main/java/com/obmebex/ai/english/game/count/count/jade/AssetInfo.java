/*
 * The asset table of the jade game: the four jars (their animal drawn by the jar animation), the
 * bottom of each jar's stack, and the row the jade tiles lie in.
 */
package com.obmebex.ai.english.game.count.count.jade;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "count.count.jade";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("container_a", "IMAGE", "static.txt/container", "210c", "300c"),
                new JadeAssetInfo("container_b", "IMAGE", "static.txt/container", "470c", "300c"),
                new JadeAssetInfo("container_c", "IMAGE", "static.txt/container", "730c", "300c"),
                new JadeAssetInfo("container_d", "IMAGE", "static.txt/container", "990c", "300c"),
                new JadeAssetInfo("jar", "SPINE", "jar.skel"),
                new JadeAssetInfo("bottom_a", "POSITION", "", "210", "460"),
                new JadeAssetInfo("bottom_b", "POSITION", "", "470", "460"),
                new JadeAssetInfo("bottom_c", "POSITION", "", "730", "460"),
                new JadeAssetInfo("bottom_d", "POSITION", "", "990", "460"),
                new JadeAssetInfo("launch", "POSITION", "", "120", "640")
        };
    }
}
