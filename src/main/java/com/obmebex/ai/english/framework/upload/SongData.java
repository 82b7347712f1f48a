/*
 * The lyric lines of each lesson's song for the lesson reports, read once from
 * aienglish/data/song_lyrics.csv (columns key, english, chinese; one row per line, in singing
 * order).
 */
package com.obmebex.ai.english.framework.upload;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.obmebex.gdx.data.DataRow;
import com.obmebex.gdx.data.DataTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SongData {

    public static final String LYRICS_PATH = "aienglish/data/song_lyrics.csv";

    /** Lyric lines by lesson key. */
    public static final Map<String, Lyric[]> lyrics = readLyrics();

    private static Map<String, Lyric[]> readLyrics() {
        Map<String, Lyric[]> result = new HashMap<>();
        if (Gdx.files == null || !Gdx.files.internal(LYRICS_PATH).exists()) {
            return result;
        }
        FileHandle file = Gdx.files.internal(LYRICS_PATH);
        Map<String, List<Lyric>> lines = new LinkedHashMap<>();
        for (DataRow row : DataTable.parse(file.readString("UTF-8")).getRows()) {
            String key = row.getValue("key");
            if (!lines.containsKey(key)) {
                lines.put(key, new ArrayList<Lyric>());
            }
            lines.get(key).add(new Lyric(row.getValue("english"), row.getValue("chinese")));
        }
        for (Map.Entry<String, List<Lyric>> entry : lines.entrySet()) {
            result.put(entry.getKey(), entry.getValue().toArray(new Lyric[0]));
        }
        return result;
    }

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
