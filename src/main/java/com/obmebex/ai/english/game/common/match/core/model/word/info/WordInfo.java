/*
 * One word as a matching game shows it: the word and the form it takes ("word" its text, "graphic"
 * its picture, "pinyin", "phrase").
 */
package com.obmebex.ai.english.game.common.match.core.model.word.info;

public class WordInfo {

    private final String type;
    private final String word;

    public WordInfo(String type, String word) {
        this.type = type;
        this.word = word;
    }

    public String getType() {
        return type;
    }

    public String getWord() {
        return word;
    }
}
