/*
 * The sentence building game: the word blocks of each sentence are dragged onto their pictures. One
 * shared instance; its type is sentence.match.block.
 */
package com.obmebex.ai.english.game.sentence.match.block;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class SentenceMatchBlockGame extends BaseAiEnglishGameGame<SentenceMatchBlockWorld, SentenceMatchBlockAsset> {

    private static SentenceMatchBlockGame instance;

    public static SentenceMatchBlockGame getInstance() {
        if (instance == null) {
            instance = new SentenceMatchBlockGame();
        }
        return instance;
    }
}
