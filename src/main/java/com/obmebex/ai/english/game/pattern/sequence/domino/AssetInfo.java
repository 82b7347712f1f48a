/*
 * Asset table of the domino game under the key pattern.sequence.domino: the table, the four slots
 * of the row (slot_a to slot_d), the places the tiles wait at (tile_a to tile_d), and the
 * pictures: the tile, the light round a laid tile, and one picture per animal of the lesson.
 */
package com.obmebex.ai.english.game.pattern.sequence.domino;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "pattern.sequence.domino";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("table", "IMAGE", "static.txt/table", "600c", "300c"),
                new JadeAssetInfo("slot_a", "IMAGE", "static.txt/slot", "330c", "300c"),
                new JadeAssetInfo("slot_b", "IMAGE", "static.txt/slot", "510c", "300c"),
                new JadeAssetInfo("slot_c", "IMAGE", "static.txt/slot", "690c", "300c"),
                new JadeAssetInfo("slot_d", "IMAGE", "static.txt/slot", "870c", "300c"),
                new JadeAssetInfo("tile_a", "POSITION", "", "330", "620"),
                new JadeAssetInfo("tile_b", "POSITION", "", "510", "620"),
                new JadeAssetInfo("tile_c", "POSITION", "", "690", "620"),
                new JadeAssetInfo("tile_d", "POSITION", "", "870", "620"),
                new JadeAssetInfo("tile", "IMAGE", "static.txt/tile"),
                new JadeAssetInfo("frame_light", "IMAGE", "static.txt/frame_light"),
        };
    }
}
