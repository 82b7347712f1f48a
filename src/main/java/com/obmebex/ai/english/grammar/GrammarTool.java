/*
 * The app's shared grammar helper (GameContext.grammarTool): vocabulary entries, plurals and
 * number words, used to name word voice clips.
 */
package com.obmebex.ai.english.grammar;

public class GrammarTool {

    public VocabularyInfo find(String word) {
        return Vocabulary.get(word);
    }

    public String pluralOf(String word) {
        return Vocabulary.get(word).plural;
    }

    /**
     * The English word of a number, which names its voice clip: 3 gives "three".
     */
    public String wordFor(int number) {
        return Inflection.numberWord(number);
    }
}
