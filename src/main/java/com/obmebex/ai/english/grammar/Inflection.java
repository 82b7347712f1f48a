/*
 * English plural and singular forms by the usual spelling rules, with the common irregular nouns,
 * and English number words.
 */
package com.obmebex.ai.english.grammar;

import java.util.HashMap;
import java.util.Map;

/**
 * Gives English nouns their plural and singular forms and spells numbers as English words. plural
 * and singular first look the word up in two maps that the static block fills together from one
 * pair table, then try suffix rules in a fixed order. Null and empty words come back unchanged.
 * numberWord builds its words from the UNITS and TENS tables.
 */
final class Inflection {

    private static final Map<String, String> IRREGULAR = new HashMap<>();

    private static final Map<String, String> IRREGULAR_SINGULAR = new HashMap<>();

    /**
     * Indexed directly by numbers 0 to 19.
     */
    private static final String[] UNITS = {"zero", "one", "two", "three", "four", "five", "six", "seven",
            "eight", "nine", "ten", "eleven", "twelve", "thirteen", "fourteen", "fifteen", "sixteen",
            "seventeen", "eighteen", "nineteen"};

    /**
     * Indexed by number / 10; the first two entries stay empty because 0 to 19 come from UNITS.
     */
    private static final String[] TENS = {"", "", "twenty", "thirty", "forty", "fifty", "sixty", "seventy",
            "eighty", "ninety"};

    static {
        String[][] pairs = {{"child", "children"}, {"man", "men"}, {"woman", "women"}, {"person", "people"},
                {"mouse", "mice"}, {"foot", "feet"}, {"tooth", "teeth"}, {"goose", "geese"}, {"ox", "oxen"},
                {"sheep", "sheep"}, {"fish", "fish"}, {"deer", "deer"}, {"leaf", "leaves"}, {"knife", "knives"},
                {"wolf", "wolves"}, {"potato", "potatoes"}, {"tomato", "tomatoes"}, {"mango", "mangoes"}};
        for (String[] pair : pairs) {
            IRREGULAR.put(pair[0], pair[1]);
            // Filling the reverse map from the same pair lets singular undo plural for each listed
            // noun, and "sheep" maps to itself both ways.
            IRREGULAR_SINGULAR.put(pair[1], pair[0]);
        }
    }

    private Inflection() {
    }

    static String plural(String word) {
        if (word == null || word.isEmpty()) {
            return word;
        }
        String irregular = IRREGULAR.get(word);
        if (irregular != null) {
            return irregular;
        }
        // Only a consonant before the y takes "ies": "baby" gives "babies", while "boy" falls
        // through to "boys"; the length check keeps charAt in range.
        if (word.endsWith("y") && word.length() > 1 && !isVowel(word.charAt(word.length() - 2))) {
            return word.substring(0, word.length() - 1) + "ies";
        }
        // "box" gives "boxes" and "church" gives "churches".
        if (word.endsWith("s") || word.endsWith("x") || word.endsWith("z") || word.endsWith("ch")
                || word.endsWith("sh")) {
            return word + "es";
        }
        return word + "s";
    }

    static String singular(String word) {
        if (word == null || word.isEmpty()) {
            return word;
        }
        String irregular = IRREGULAR_SINGULAR.get(word);
        if (irregular != null) {
            return irregular;
        }
        if (word.endsWith("ies") && word.length() > 3) {
            return word.substring(0, word.length() - 3) + "y";
        }
        // Dropping the last two letters turns "boxes" into "box".
        if (word.endsWith("sses") || word.endsWith("xes") || word.endsWith("zes") || word.endsWith("ches")
                || word.endsWith("shes")) {
            return word.substring(0, word.length() - 2);
        }
        // The "ss" check keeps words such as "glass" unchanged.
        if (word.endsWith("s") && !word.endsWith("ss")) {
            return word.substring(0, word.length() - 1);
        }
        return word;
    }

    /**
     * The number written in English words, "three", "twenty-one"; numbers outside 0 to 100 stay in
     * digits.
     */
    static String numberWord(int number) {
        if (number < 0 || number > 100) {
            return String.valueOf(number);
        }
        if (number == 100) {
            return "one hundred";
        }
        if (number < 20) {
            return UNITS[number];
        }
        // For 47: TENS[4] is "forty" and UNITS[7] is "seven", giving "forty-seven"; 40 gives just
        // "forty".
        String tens = TENS[number / 10];
        return number % 10 == 0 ? tens : tens + "-" + UNITS[number % 10];
    }

    private static boolean isVowel(char c) {
        return "aeiou".indexOf(c) >= 0;
    }
}
