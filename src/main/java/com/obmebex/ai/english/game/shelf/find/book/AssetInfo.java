/*
 * Asset table of the shelf game: the room with its shelves, the book that shows the asked word
 * and the machine arm that takes the found thing from the shelf.
 */
package com.obmebex.ai.english.game.shelf.find.book;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "shelf.find.book";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("book", "IMAGE", "book.png", "1070c", "400c"),
                new JadeAssetInfo("arm", "IMAGE", "arm.png", "500c", "-80c")
        };
    }
}
