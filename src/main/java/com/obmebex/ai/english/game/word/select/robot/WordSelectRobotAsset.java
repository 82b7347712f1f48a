/*
 * Builds the asset list for the word-select robot game: the base ASR game assets plus one spine
 * asset for each game word.
 */
package com.obmebex.ai.english.game.word.select.robot;

import com.obmebex.ai.english.game.BaseAiEnglishAsrGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class WordSelectRobotAsset extends BaseAiEnglishAsrGameAsset {

    public WordSelectRobotAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> list = super.getAssetInfos();

        String[] words = getGameWords().getWords();
        for (String word : words) {
            // The key is spine_ plus the word, which is the key WordSelectRobotWorld uses to load
            // each word's effect; a repeated word adds its entry twice.
            list.add(createSpineAssetInfo(word, "spine_" + word));
        }

        return list;
    }
}
