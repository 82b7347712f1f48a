/*
 * The sentences of the lesson drawbooks for the lesson reports, read once from
 * aienglish/data/drawbook_sentences.csv (columns key, english, chinese; the key is
 * "<category>_drawbook<day>_<n>", n counted from 1).
 */
package com.obmebex.ai.english.framework.upload;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.obmebex.gdx.data.DataRow;
import com.obmebex.gdx.data.DataTable;

import java.util.HashMap;
import java.util.Map;

public class DrawBookData {

    public static final String SENTENCES_PATH = "aienglish/data/drawbook_sentences.csv";

    /** Sentences by key. */
    public static final Map<String, Sentence> sentences = readSentences();

    private static Map<String, Sentence> readSentences() {
        Map<String, Sentence> result = new HashMap<>();
        if (Gdx.files == null || !Gdx.files.internal(SENTENCES_PATH).exists()) {
            return result;
        }
        FileHandle file = Gdx.files.internal(SENTENCES_PATH);
        for (DataRow row : DataTable.parse(file.readString("UTF-8")).getRows()) {
            result.put(row.getValue("key"), new Sentence(row.getValue("english"), row.getValue("chinese")));
        }
        return result;
    }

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
