/*
 * The app's shared voice text service (GameContext.voiceEngine): the English and Chinese text of
 * words, the file names of sentence voices, and the song list, read once from
 * aienglish/data/songs.csv (the columns SongInfo reads; a missing file gives no songs). The
 * program holds no table of lesson sentences, so no word or lesson section has one.
 */
package com.obmebex.ai.english.voice.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.obmebex.ai.english.game.ui.song.base.SongInfo;
import com.obmebex.ai.english.grammar.Grammar;
import com.obmebex.gdx.data.DataRow;
import com.obmebex.gdx.data.DataTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class VoiceEngine {

    public static final String SONGS_PATH = "aienglish/data/songs.csv";

    private static Map<String, SongInfo> songs;

    /**
     * The songs by name, in table order.
     */
    public static synchronized Map<String, SongInfo> songs() {
        if (songs == null) {
            songs = new LinkedHashMap<>();
            for (DataRow row : readTable(SONGS_PATH)) {
                SongInfo info = new SongInfo(row);
                songs.put(info.getName(), info);
            }
        }
        return songs;
    }

    private static List<DataRow> readTable(String path) {
        if (Gdx.files == null) {
            return new ArrayList<>();
        }
        FileHandle file = Gdx.files.internal(path);
        if (!file.exists()) {
            return new ArrayList<>();
        }
        return DataTable.parse(file.readString("UTF-8")).getRows();
    }

    /**
     * The voice file name of a sentence: lower case, punctuation dropped, words joined by "_".
     * "Good morning, Tom!" gives "good_morning_tom".
     */
    public String toFileName(String sentence) {
        String letters = sentence.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9'\\s_-]", " ").trim();
        return letters.replaceAll("[\\s-]+", "_");
    }

    /**
     * The English texts of a lesson section's sentences: none (see above).
     */
    public String[] getTexts(String key) {
        return new String[0];
    }

    /**
     * The example sentence of a word, or null when it has none (see above).
     */
    public String getSentence(String word) {
        return null;
    }

    /**
     * The sentence pattern of a word's example sentence, or null when it has none (see above).
     */
    public String getPattern(String word) {
        return null;
    }

    /**
     * The English text of a word key: "ice_cream" gives "ice cream".
     */
    public String getEnglish(String word) {
        return word.replace('_', ' ');
    }

    /**
     * The Chinese gloss of a word from the vocabulary.
     */
    public String getChinese(String word) {
        return Grammar.lookup(word).zh1;
    }

    public List<SongInfo> getSongInfos() {
        return Collections.unmodifiableList(new ArrayList<>(songs().values()));
    }

    /**
     * The song of that name, or null when the song list does not hold it.
     */
    public SongInfo getSongInfo(String name) {
        return songs().get(name);
    }
}
