/*
 * The sentence game: the words of each sentence are put in order and the sentence is spoken. One
 * shared instance; its type is object.select.sentence.
 */
package com.obmebex.ai.english.game.object.select.sentence;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class ObjectSelectSentenceGame extends BaseAiEnglishGameGame<ObjectSelectSentenceWorld, ObjectSelectSentenceAsset> {

    private static ObjectSelectSentenceGame instance;

    public static ObjectSelectSentenceGame getInstance() {
        if (instance == null) {
            instance = new ObjectSelectSentenceGame();
        }
        return instance;
    }
}
