/*
 * The asset table of the tidy-up game: the room with the shelf (its slots "select_a" to "select_c"
 * mark the books lying about), the three books and their three places on the shelf, filled in
 * order.
 */
package com.obmebex.ai.english.game.book.collect.tidyup;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "book.collect.tidyup";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("scene", "SPINE", "scene.skel", "600c", "400c"),
                new JadeAssetInfo("book_a", "IMAGE", "static.txt/book_a", "260c", "640c"),
                new JadeAssetInfo("book_b", "IMAGE", "static.txt/book_b", "600c", "660c"),
                new JadeAssetInfo("book_c", "IMAGE", "static.txt/book_c", "940c", "630c"),
                new JadeAssetInfo("target_a", "POSITION", "", "420", "160"),
                new JadeAssetInfo("target_b", "POSITION", "", "540", "160"),
                new JadeAssetInfo("target_c", "POSITION", "", "660", "160")
        };
    }
}
