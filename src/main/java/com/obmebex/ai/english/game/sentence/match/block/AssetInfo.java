/*
 * The asset table of the sentence building game (the background is the game's back.png): the
 * centre of the rows of targets and the spacing of the slots (item_initial, item_offset), the ten
 * places the blocks scatter to (away_a to away_j), the star of a right drop and the effect that
 * brings each block in.
 */
package com.obmebex.ai.english.game.sentence.match.block;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "sentence.match.block";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("item_initial", "POSITION", "", "510", "110"),
                new JadeAssetInfo("item_offset", "POSITION", "", "220", "260"),
                new JadeAssetInfo("away_a", "POSITION", "", "60", "540"),
                new JadeAssetInfo("away_b", "POSITION", "", "280", "540"),
                new JadeAssetInfo("away_c", "POSITION", "", "500", "540"),
                new JadeAssetInfo("away_d", "POSITION", "", "720", "540"),
                new JadeAssetInfo("away_e", "POSITION", "", "940", "540"),
                new JadeAssetInfo("away_f", "POSITION", "", "170", "650"),
                new JadeAssetInfo("away_g", "POSITION", "", "390", "650"),
                new JadeAssetInfo("away_h", "POSITION", "", "610", "650"),
                new JadeAssetInfo("away_i", "POSITION", "", "830", "650"),
                new JadeAssetInfo("away_j", "POSITION", "", "1040", "650"),
                new JadeAssetInfo("star_spine", "SPINE", "star.skel"),
                new JadeAssetInfo("block_transition", "SPINE", "block_transition.skel")
        };
    }
}
