/*
 * Asset table of the photo-album game: the album book with its four slots ("groove_0" to
 * "groove_3"), the board below with the four photo frames ("display_0" to "display_3") and the
 * places the photos start from ("select_0" to "select_3"), the photo card skeleton, the star and
 * the curtain, and the cheering heard when the photos show. The words' animations and shadows come
 * with the asset class.
 */
package com.obmebex.ai.english.game.object.match.photo;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "object.match.photo";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("curtain", "SPINE", "curtain.skel", "600c", "400c"),
                new JadeAssetInfo("book", "SPINE", "book.skel", "600c", "300c"),
                new JadeAssetInfo("groove_0", "IMAGE", "static.txt/groove", "420c", "200c"),
                new JadeAssetInfo("groove_1", "IMAGE", "static.txt/groove", "780c", "200c"),
                new JadeAssetInfo("groove_2", "IMAGE", "static.txt/groove", "420c", "420c"),
                new JadeAssetInfo("groove_3", "IMAGE", "static.txt/groove", "780c", "420c"),
                new JadeAssetInfo("board", "IMAGE", "static.txt/board", "600c", "680c"),
                new JadeAssetInfo("display_0", "IMAGE", "static.txt/display", "240c", "670c"),
                new JadeAssetInfo("display_1", "IMAGE", "static.txt/display", "480c", "670c"),
                new JadeAssetInfo("display_2", "IMAGE", "static.txt/display", "720c", "670c"),
                new JadeAssetInfo("display_3", "IMAGE", "static.txt/display", "960c", "670c"),
                new JadeAssetInfo("select_0", "POSITION", "", "240c", "670c"),
                new JadeAssetInfo("select_1", "POSITION", "", "480c", "670c"),
                new JadeAssetInfo("select_2", "POSITION", "", "720c", "670c"),
                new JadeAssetInfo("select_3", "POSITION", "", "960c", "670c"),
                new JadeAssetInfo("star", "SPINE", "star.skel", "1100c", "80c"),
                new JadeAssetInfo("card", "SPINE", "card.skel", "", ""),
                new JadeAssetInfo("cheering", "SOUND", "cheering.mp3", "", ""),
        };
    }
}
