/*
 * The lyric lines of each lesson's song for the lesson reports, by lesson key. The program holds
 * no lyric table, so the map is empty.
 */
package com.obmebex.ai.english.framework.upload;

import java.util.HashMap;
import java.util.Map;

public class SongData {

    /** Lyric lines by lesson key. */
    public static final Map<String, Lyric[]> lyrics = new HashMap<>();

    /**
     * One lyric line in English with its Chinese translation.
     */
    public static class Lyric {

        private final String english;

        private final String chinese;

        public Lyric(String english, String chinese) {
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
