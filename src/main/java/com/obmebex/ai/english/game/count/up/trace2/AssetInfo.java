/*
 * The asset table of the dot-to-dot game: the room (sofa, shelf, desk, flower, carpet, books), the
 * picture's puzzle and the brick it is drawn on (its "egg" slot holds the companion), the object
 * that comes out of the finished picture, the six markers the dots sit on and the dot's looks.
 */
package com.obmebex.ai.english.game.count.up.trace2;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "count.up.trace2";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("bookshelf", "IMAGE", "static.txt/bookshelf", "110c", "300c"),
                new JadeAssetInfo("sofa", "IMAGE", "static.txt/sofa", "180c", "600c"),
                new JadeAssetInfo("desk", "IMAGE", "static.txt/desk", "1060c", "600c"),
                new JadeAssetInfo("flower", "SPINE", "flower.skel", "1090c", "420c"),
                new JadeAssetInfo("carpet", "IMAGE", "static.txt/carpet", "600c", "750c"),
                new JadeAssetInfo("book_a", "IMAGE", "static.txt/book_a", "380c", "750c"),
                new JadeAssetInfo("book_b", "SPINE", "book_b.skel", "820c", "750c"),
                new JadeAssetInfo("object", "SPINE", "object_{0}.skel", "150c", "160c"),
                new JadeAssetInfo("brick", "SPINE", "brick.skel", "960c", "160c"),
                new JadeAssetInfo("puzzle", "IMAGE", "puzzle_{0}.png", "600c", "380c"),
                new JadeAssetInfo("yangyang", "SPINE", "yangyang.skel"),
                new JadeAssetInfo("round", "LIST", "static.txt/round_0;static.txt/round_1;static.txt/round_2"),
                new JadeAssetInfo("point1", "POSITION", "", "600", "230"),
                new JadeAssetInfo("point2", "POSITION", "", "730", "305"),
                new JadeAssetInfo("point3", "POSITION", "", "730", "455"),
                new JadeAssetInfo("point4", "POSITION", "", "600", "530"),
                new JadeAssetInfo("point5", "POSITION", "", "470", "455"),
                new JadeAssetInfo("point6", "POSITION", "", "470", "305")
        };
    }
}
