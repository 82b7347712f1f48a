/*
 * The asset table of the math.match.body4 game: where the three cards stand and the card
 * skeleton (its picture slot att).
 */
package com.obmebex.ai.english.game.math.match.body4;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "math.match.body4";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("card_pos_1", "POSITION", "", "250", "560"),
                new JadeAssetInfo("card_pos_2", "POSITION", "", "520", "560"),
                new JadeAssetInfo("card_pos_3", "POSITION", "", "790", "560"),
                new JadeAssetInfo("scene_card", "SPINE", "scene_card.skel", "", ""),
        };
    }
}
