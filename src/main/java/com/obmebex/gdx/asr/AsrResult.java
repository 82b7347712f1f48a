/*
 * The outcome of listening for a phrase: what was heard, with what confidence, and whether it
 * passed. NONE stands for no input at all and PASSED for a phrase accepted without listening.
 * Matching ignores case, punctuation and extra spaces.
 */
package com.obmebex.gdx.asr;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class AsrResult {

    public static final AsrResult NONE = new AsrResult(null, "", 0, false);
    public static final AsrResult PASSED = new AsrResult(null, null, 1, true);

    private final String phrase;
    private final String text;
    private final float confidence;
    private final boolean passed;

    /**
     * @param phrase the phrase listened for
     * @param text what was heard (null when the phrase was passed without listening)
     */
    public AsrResult(String phrase, String text, float confidence, boolean passed) {
        this.phrase = phrase;
        this.text = text;
        this.confidence = confidence;
        this.passed = passed;
    }

    public String getPhrase() {
        return phrase;
    }

    public String getText() {
        return text;
    }

    public boolean isPassed() {
        return passed;
    }

    /** Nothing was heard. */
    public boolean isNoInput() {
        return !passed && (text == null || normalize(text).isEmpty());
    }

    /** Whether the heard text is the word (a passed result matches anything). */
    public boolean isMatch(String word) {
        if (text == null) {
            return passed;
        }
        return normalize(text).equals(normalize(word));
    }

    /** Whether the heard text shares at least one word with the given one. */
    public boolean isPartialMatch(String word) {
        if (text == null) {
            return passed;
        }
        Set<String> heard = new HashSet<>(Arrays.asList(normalize(text).split(" ")));
        for (String part : normalize(word).split(" ")) {
            if (!part.isEmpty() && heard.contains(part)) {
                return true;
            }
        }
        return false;
    }

    public static String normalize(String text) {
        if (text == null) {
            return "";
        }
        return text.toLowerCase(Locale.ROOT).replaceAll("[^\\p{L}\\p{N}' ]", " ").trim().replaceAll("\\s+", " ");
    }

    @Override
    public String toString() {
        return passed ? "passed(" + text + ")" : "heard(" + text + ", " + confidence + ")";
    }


    /** Whether every word of the given text was heard (a passed result matches anything). */
    public boolean matchesAll(String words) {
        if (text == null) {
            return passed;
        }
        Set<String> heard = new HashSet<>(Arrays.asList(normalize(text).split(" ")));
        for (String part : normalize(words).split(" ")) {
            if (!part.isEmpty() && !heard.contains(part)) {
                return false;
            }
        }
        return true;
    }

    /** Whether at least one word of the given text was heard (isPartialMatch). */
    public boolean matchesAny(String words) {
        return isPartialMatch(words);
    }

    /** Whether the heard text has the word in it (isPartialMatch). */
    public boolean contains(String word) {
        return isPartialMatch(word);
    }
}
