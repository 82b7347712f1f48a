/*
 * One word of the app's vocabulary: the English word, its plural, its Chinese gloss (zh1, also
 * the name of the Chinese voice clip) and the short phrase spoken with it.
 */
package com.obmebex.ai.english.grammar;

public class VocabularyInfo {

    public final String word;

    public final String plural;

    public final String zh1;

    public final String phrase;

    public VocabularyInfo(String word, String plural, String zh1, String phrase) {
        this.word = word;
        this.plural = plural;
        this.zh1 = zh1;
        this.phrase = phrase;
    }
}
