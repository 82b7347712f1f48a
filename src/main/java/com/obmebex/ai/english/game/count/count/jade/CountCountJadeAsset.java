/*
 * Assets of the count.count.jade game: the rows of its AssetInfo table and, per animal of the game
 * (its words, then others of their category up to four), the jade tile "jade_<animal>".
 */
package com.obmebex.ai.english.game.count.count.jade;

import com.obmebex.ai.english.CategoryUtil;
import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.ArrayList;
import java.util.List;

public class CountCountJadeAsset extends BaseAiEnglishGameAsset {

    public static final int ANIMAL_COUNT = 4;

    /** The four animals of the jars, the game's words first. */
    public List<String> animals;

    public CountCountJadeAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> infos = super.getAssetInfos();
        animals = new ArrayList<>();
        String[] words = getGame().getWords();
        for (String word : words) {
            if (animals.size() < ANIMAL_COUNT && !animals.contains(word)) {
                animals.add(word);
            }
        }
        String category = words.length > 0 ? CategoryUtil.getCategory(words[0]) : null;
        if (category != null) {
            for (String word : CategoryUtil.getWords(category)) {
                if (animals.size() < ANIMAL_COUNT && !animals.contains(word)) {
                    animals.add(word);
                }
            }
        }
        for (String animal : animals) {
            infos.add(new JadeAssetInfo("jade_" + animal, "IMAGE", "jade/" + animal + ".png"));
        }
        return infos;
    }

    @Override
    protected String[] getEffectSoundNames() {
        return new String[]{"tap_2", "block", "block_2", "wrong_s"};
    }
}
