/*
 * Assets of the animal guessing game: the shared game assets and the scene of its table; for each
 * word of the round ("{i}" is word i) a window, its door and the word's animal behind it in the
 * top row, and a word card (three looks: waiting, held, answered) with the word's animal on it in
 * the bottom row.
 */
package com.obmebex.ai.english.game.word.guess.animal;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class WordGuessAnimalAsset extends BaseAiEnglishGameAsset {

    public WordGuessAnimalAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> infos = super.getAssetInfos();
        int count = getGame().getWords().length;
        for (int n = 1; n <= count; n++) {
            String x = (int) (1200f * (n - 0.5f) / count) + "c";
            String animal = "{" + (n - 1) + "}.skel";
            infos.add(new JadeAssetInfo("groove_" + n, "IMAGE", "static.txt/groove", x, "280c"));
            infos.add(new JadeAssetInfo("animal_" + n, "SPINE", animal, x, "280c"));
            infos.add(new JadeAssetInfo("door_" + n, "SPINE", "door.skel", x, "280c"));
            infos.add(new JadeAssetInfo("card_" + n, "LIST", "static.txt/card_0;static.txt/card_1;static.txt/card_2", x, "640c"));
            infos.add(new JadeAssetInfo("card_animal_" + n, "SPINE", animal, x, "640c"));
        }
        return infos;
    }
}
