/*
 * The sentences of the lesson drawbooks for the lesson reports, by key
 * ("<category>_drawbook<day>_<n>", n counted from 1). The program holds no table of drawbook
 * sentences, so the map is empty.
 */
package com.obmebex.ai.english.framework.upload;

import java.util.HashMap;
import java.util.Map;

public class DrawBookData {

    /** Sentences by key. */
    public static final Map<String, Sentence> sentences = new HashMap<>();

    /**
     * One drawbook sentence in English with its Chinese translation.
     */
    public static class Sentence {

        private final String english;

        private final String chinese;

        public Sentence(String english, String chinese) {
            this.english = english;
            this.chinese = chinese;
        }

        public String getEnglish() {
            return english;
        }

        public String getChinese() {
            return chinese;
        }
    }
}
