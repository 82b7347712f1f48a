/*
 * The asset table of the book selection game: the room's decorations, the picture board with its
 * three picture slots, the places of the three picture cards on it, the place of the book and the
 * book's skeleton.
 */
package com.obmebex.ai.english.game.item.select.book;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "item.select.book";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("window", "SPINE", "window.skel", "600c", "150c"),
                new JadeAssetInfo("curtain", "SPINE", "curtain.skel", "600c", "90c"),
                new JadeAssetInfo("spine_desk", "SPINE", "desk.skel", "600c", "700c"),
                new JadeAssetInfo("plant", "SPINE", "plant.skel", "1110c", "620c"),
                new JadeAssetInfo("read_the_picture", "SPINE", "read_the_picture.skel", "260c", "420c"),
                new JadeAssetInfo("select_a", "POSITION", "", "260c", "250c"),
                new JadeAssetInfo("select_b", "POSITION", "", "260c", "420c"),
                new JadeAssetInfo("select_c", "POSITION", "", "260c", "590c"),
                new JadeAssetInfo("book_pos", "POSITION", "", "800c", "420c"),
                new JadeAssetInfo("book_paper", "SPINE", "book_paper.skel")
        };
    }
}
