/*
 * The animal guessing game's table: the scene. The windows, doors, animals and cards, one each a
 * word of the round, are rows the asset adds (WordGuessAnimalAsset).
 */
package com.obmebex.ai.english.game.word.guess.animal;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "word.guess.animal";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("scene", "IMAGE", "", "600c", "400c"),
        };
    }
}
