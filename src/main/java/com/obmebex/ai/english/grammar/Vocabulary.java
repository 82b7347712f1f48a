/*
 * The vocabulary entry of a word: its plural by the English rules. The program holds no table of
 * Chinese glosses or phrases, so the word itself stands for both.
 */
package com.obmebex.ai.english.grammar;

final class Vocabulary {

    private Vocabulary() {
    }

    static VocabularyInfo get(String word) {
        return new VocabularyInfo(word, Inflection.plural(word), word, word);
    }
}
