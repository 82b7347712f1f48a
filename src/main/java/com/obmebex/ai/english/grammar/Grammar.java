/*
 * Static access to the vocabulary: entries, plural and singular forms.
 */
package com.obmebex.ai.english.grammar;

public final class Grammar {

    private Grammar() {
    }

    public static VocabularyInfo lookup(String word) {
        return Vocabulary.get(word);
    }

    public static String toPlural(String word) {
        return Vocabulary.get(word).plural;
    }

    public static String toSingular(String word) {
        return Inflection.singular(word);
    }
}
