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

    /** The plural form of a word (toPlural). */
    public static String pluralize(String word) {
        return toPlural(word);
    }

    /**
     * What the learner says for a word: its phrase ("an apple"), else the word.
     */
    public static String toSentence(String word) {
        VocabularyInfo info = lookup(word);
        return info != null && info.phrase != null && !info.phrase.isEmpty() ? info.phrase : word;
    }

    /**
     * What the learner says for a category of words: its name, words apart.
     */
    public static String fromCategory(String category) {
        return category == null ? "" : category.replace('_', ' ');
    }

    public static String forCategory(String category) {
        return fromCategory(category);
    }

    public static String toSingular(String word) {
        return Inflection.singular(word);
    }

    private static final java.util.List<String> DETERMINERS = java.util.Arrays.asList(
            "a", "an", "the", "some", "this", "that", "these", "those", "my", "your");

    /**
     * The indefinite article of a word: "an" before a vowel, else "a".
     */
    public static String article(String word) {
        String first = word.trim().toLowerCase();
        return !first.isEmpty() && "aeiou".indexOf(first.charAt(0)) >= 0 ? "an" : "a";
    }

    /**
     * The determiner a phrase opens with ("an" of "an apple"), or "" when it has none.
     */
    public static String determiner(String phrase) {
        String first = phrase.trim().split("\\s+")[0];
        return DETERMINERS.contains(first.toLowerCase()) ? first : "";
    }

    /**
     * The phrase without its determiner ("apple" of "an apple").
     */
    public static String headWord(String phrase) {
        String det = determiner(phrase);
        return phrase.trim().substring(det.length()).trim();
    }


    /**
     * A word as said in a language: the word in English, its translation in Chinese (the word
     * when it has none).
     */
    public static String getText(java.util.Locale locale, String word) {
        if (java.util.Locale.CHINESE.getLanguage().equals(locale.getLanguage())) {
            VocabularyInfo info = lookup(word);
            return info != null && info.zh1 != null && !info.zh1.isEmpty() ? info.zh1 : word;
        }
        return word;
    }

    /**
     * A word in its base form, as its voice is named (toSingular).
     */
    public static String parse(String word) {
        return toSingular(word);
    }

    /**
     * What the learner says for a word (toSentence).
     */
    public static String toPhrase(String word) {
        return toSentence(word);
    }
}
