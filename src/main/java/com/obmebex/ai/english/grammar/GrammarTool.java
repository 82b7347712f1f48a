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

    public String numberText(int number) {
        return wordFor(number);
    }

    public String plural(String word) {
        return pluralOf(word);
    }

    public String singular(String word) {
        return Inflection.singular(word);
    }

    /**
     * The measure word a word is counted with, from its phrase ("a glass of water" gives "glass"),
     * or "" when it is counted by itself.
     */
    public String measureWord(String word) {
        VocabularyInfo info = find(word);
        if (info == null || info.phrase == null) {
            return "";
        }
        String[] parts = info.phrase.trim().split("\\s+");
        return parts.length >= 4 && "of".equals(parts[2]) ? parts[1] : "";
    }
}
