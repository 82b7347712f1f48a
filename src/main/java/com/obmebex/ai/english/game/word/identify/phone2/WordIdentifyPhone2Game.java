/*
 * Word game on a phone: a word is called and the child finds its picture or says it. Launched with
 * the words of the round. One shared instance; its asset type is word.identify.phone2.
 */
package com.obmebex.ai.english.game.word.identify.phone2;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class WordIdentifyPhone2Game extends BaseAiEnglishGameGame<WordIdentifyPhone2World, WordIdentifyPhone2Asset> {

    public static final String TYPE = "word.identify.phone2";

    private static WordIdentifyPhone2Game instance;

    public static WordIdentifyPhone2Game getInstance() {
        if (instance == null) {
            instance = new WordIdentifyPhone2Game();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return TYPE;
    }
}
