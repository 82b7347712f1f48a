/*
 * I-spy word game: the child finds the named objects in a picture. Launched with the words of the
 * round. One shared instance; its asset type is word.select.ispy2.
 */
package com.obmebex.ai.english.game.word.select.ispy2;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class WordSelectIspy2Game extends BaseAiEnglishGameGame<WordSelectIspy2World, WordSelectIspy2Asset> {

    public static final String TYPE = "word.select.ispy2";

    private static WordSelectIspy2Game instance;

    public static WordSelectIspy2Game getInstance() {
        if (instance == null) {
            instance = new WordSelectIspy2Game();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return TYPE;
    }
}
