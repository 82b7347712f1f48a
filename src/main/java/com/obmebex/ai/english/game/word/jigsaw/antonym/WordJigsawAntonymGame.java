/*
 * Word game of antonyms: the child puts each word piece into the slot of its pair. One shared
 * instance; its asset type is word.jigsaw.antonym.
 */
package com.obmebex.ai.english.game.word.jigsaw.antonym;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class WordJigsawAntonymGame extends BaseAiEnglishGameGame<WordJigsawAntonymWorld, WordJigsawAntonymAsset> {

    public static final String TYPE = "word.jigsaw.antonym";

    private static WordJigsawAntonymGame instance;

    public static WordJigsawAntonymGame getInstance() {
        if (instance == null) {
            instance = new WordJigsawAntonymGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return TYPE;
    }
}
