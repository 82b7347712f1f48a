/*
 * Asset table of the line puzzle under the key pattern.puzzle.line: the board and the four pieces
 * of its picture (line_a to line_d, two by two), each a square that turns about its centre.
 */
package com.obmebex.ai.english.game.pattern.puzzle.line;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "pattern.puzzle.line";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("board", "IMAGE", "static.txt/board", "600c", "400c"),
                new JadeAssetInfo("line_a", "IMAGE", "static.txt/line_a", "510c", "310c"),
                new JadeAssetInfo("line_b", "IMAGE", "static.txt/line_b", "690c", "310c"),
                new JadeAssetInfo("line_c", "IMAGE", "static.txt/line_c", "510c", "490c"),
                new JadeAssetInfo("line_d", "IMAGE", "static.txt/line_d", "690c", "490c"),
        };
    }
}
