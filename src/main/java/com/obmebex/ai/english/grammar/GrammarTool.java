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

    /**
     * A number as it is said in Chinese when things are counted: quantifier is the numeral that
     * goes before a measure word (2 is "两", not "二").
     */
    public static class Numeral {
        public final int value;
        public final String quantifier;

        Numeral(int value, String quantifier) {
            this.value = value;
            this.quantifier = quantifier;
        }
    }

    private static final String[] COUNTING_NUMERALS = {"零", "一", "两", "三", "四", "五", "六", "七", "八", "九", "十"};

    public Numeral getNumeral(int number) {
        String text;
        if (number >= 0 && number <= 10) {
            text = COUNTING_NUMERALS[number];
        } else if (number < 20) {
            text = "十" + COUNTING_NUMERALS[number % 10].replace("两", "二");
        } else {
            text = String.valueOf(number);
        }
        return new Numeral(number, text);
    }
}
