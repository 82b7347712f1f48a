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

    /**
     * The sentence keys of the game, one per word that has an example sentence ("i_see_a_cat").
     */
    public String[] getWordIds() {
        java.util.List<String> ids = new java.util.ArrayList<>();
        for (String sentence : getSentences()) {
            if (sentence != null) {
                ids.add(sentence);
            }
        }
        return ids.toArray(new String[0]);
    }
}
