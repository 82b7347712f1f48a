/*
 * Lists the entities of the equation scene: the board, the equation animation (its att1 and att2
 * slots show the two parts of the word's picture), the question slot the answer is dropped on, and
 * the three option places.
 */
package com.obmebex.ai.english.game.object.select.equation;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "object.select.equation";

    public AssetInfo() {
        super();
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("board", "IMAGE", "static.txt/board", "600c", "640c"),
                new JadeAssetInfo("equation", "SPINE", "equation.skel", "520c", "260c"),
                new JadeAssetInfo("question", "IMAGE", "static.txt/question", "900c", "260c"),
                new JadeAssetInfo("select0", "IMAGE", "static.txt/select", "360c", "640c"),
                new JadeAssetInfo("select1", "IMAGE", "static.txt/select", "600c", "640c"),
                new JadeAssetInfo("select2", "IMAGE", "static.txt/select", "840c", "640c"),
        };
    }
}
