/*
 * Lazily created single mastery screen game (ui.mastery): the cards of the words of every lesson
 * category, each showing how well the learner knows the word.
 */
package com.obmebex.ai.english.ui.mastery;

import com.obmebex.ai.english.ui.BaseAiEnglishUiGame;
import com.obmebex.gdx.jade.JadeItem;

public class UiMasteryGame extends BaseAiEnglishUiGame<UiMasteryWorld, UiMasteryAsset> {

    private static UiMasteryGame instance;

    public static UiMasteryGame getInstance() {
        if (instance == null) {
            instance = new UiMasteryGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }

    @Override
    public String getAppName() {
        return "aienglish";
    }

    /**
     * The per-word settings of the cards: the screen's item table, one row a word.
     */
    public JadeItem getWordConfig() {
        return getItem();
    }
}
