/*
 * Asset table of the ranking dialog: its board, one badge per rank from S to F in a row, the dim
 * laid over the badges not reached, the digits 0 to 9 of the score and the place of the score.
 */
package com.obmebex.ai.english.ui.dialog.ranking;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "ui.dialog.ranking";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("board", "IMAGE", "static.txt/board", "600c", "400c"),
                new JadeAssetInfo("rank_S", "IMAGE", "static.txt/rank_s", "240c", "330c"),
                new JadeAssetInfo("rank_A", "IMAGE", "static.txt/rank_a", "360c", "330c"),
                new JadeAssetInfo("rank_B", "IMAGE", "static.txt/rank_b", "480c", "330c"),
                new JadeAssetInfo("rank_C", "IMAGE", "static.txt/rank_c", "600c", "330c"),
                new JadeAssetInfo("rank_D", "IMAGE", "static.txt/rank_d", "720c", "330c"),
                new JadeAssetInfo("rank_E", "IMAGE", "static.txt/rank_e", "840c", "330c"),
                new JadeAssetInfo("rank_F", "IMAGE", "static.txt/rank_f", "960c", "330c"),
                new JadeAssetInfo("rank_dim", "IMAGE", "static.txt/rank_dim"),
                new JadeAssetInfo("0", "IMAGE", "static.txt/num_0"),
                new JadeAssetInfo("1", "IMAGE", "static.txt/num_1"),
                new JadeAssetInfo("2", "IMAGE", "static.txt/num_2"),
                new JadeAssetInfo("3", "IMAGE", "static.txt/num_3"),
                new JadeAssetInfo("4", "IMAGE", "static.txt/num_4"),
                new JadeAssetInfo("5", "IMAGE", "static.txt/num_5"),
                new JadeAssetInfo("6", "IMAGE", "static.txt/num_6"),
                new JadeAssetInfo("7", "IMAGE", "static.txt/num_7"),
                new JadeAssetInfo("8", "IMAGE", "static.txt/num_8"),
                new JadeAssetInfo("9", "IMAGE", "static.txt/num_9"),
                new JadeAssetInfo("score", "POSITION", "", "600c", "500c"),
        };
    }
}
