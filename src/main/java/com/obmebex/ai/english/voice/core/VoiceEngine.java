/*
 * The app's shared voice text service (GameContext.voiceEngine): the English and Chinese text of
 * words, the file names of sentence voices, the texts of lesson sections, and the song list. The
 * songs are read once from aienglish/data/songs.csv (the columns SongInfo reads), each word's
 * example sentence and sentence pattern from aienglish/data/sentences.csv (word, sentence,
 * pattern); a missing table gives none.
 */
package com.obmebex.ai.english.voice.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.obmebex.ai.english.CategoryUtil;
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
    public static final String SENTENCES_PATH = "aienglish/data/sentences.csv";

    private static Map<String, SongInfo> songs;

    private static Map<String, DataRow> sentences;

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

    /**
     * The rows of the sentence table by word.
     */
    private static synchronized Map<String, DataRow> sentences() {
        if (sentences == null) {
            sentences = new LinkedHashMap<>();
            for (DataRow row : readTable(SENTENCES_PATH)) {
                sentences.put(row.getValue("word"), row);
            }
        }
        return sentences;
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
     * The English texts of a lesson section, key category_day_section ("animal_1_2"): section 1
     * teaches the example sentences of the day's words, section 2 their sentence patterns. A key
     * of no lesson day gives none.
     */
    public String[] getTexts(String key) {
        String[] parts = key.split("_");
        List<String> texts = new ArrayList<>();
        if (parts.length == 3 && parts[1].matches("\\d+") && parts[2].matches("\\d+")) {
            int day = Integer.parseInt(parts[1]);
            if (day >= 1 && day <= CategoryUtil.getDayCount(parts[0])) {
                for (String word : CategoryUtil.getWords(parts[0], day)) {
                    DataRow row = sentences().get(word);
                    String text = row == null ? null : row.getValue(parts[2].equals("1") ? "sentence" : "pattern");
                    if (text != null && !text.isEmpty() && !texts.contains(text)) {
                        texts.add(text);
                    }
                }
            }
        }
        return texts.toArray(new String[0]);
    }

    /**
     * The voice file name of a word's example sentence ("I see a cat." gives "i_see_a_cat"), or
     * null when it has none.
     */
    public String getSentence(String word) {
        DataRow row = sentences().get(word);
        return row == null ? null : toFileName(row.getValue("sentence"));
    }

    /**
     * The voice file names of a word's sentence recordings: its example sentence's, or none.
     */
    public List<String> getVoiceNames(String word) {
        List<String> names = new ArrayList<>();
        String name = getSentence(word);
        if (name != null && !name.isEmpty()) {
            names.add(name);
        }
        return names;
    }

    /**
     * The recording a word card plays for the word: its example sentence's (getSentence).
     */
    public String getVoiceName(String word) {
        return getSentence(word);
    }

    /**
     * The sentence pattern of a word's example sentence ("I see ___."), or null when it has none.
     */
    public String getPattern(String word) {
        DataRow row = sentences().get(word);
        return row == null ? null : row.getValue("pattern");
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
        com.obmebex.ai.english.grammar.VocabularyInfo info = Grammar.lookup(word);
        return info == null ? null : info.zh1;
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

    /**
     * The words of a sentence, lower case and joined by "_", a question mark standing as a word of
     * its own; hyphens stay ("a hot-dog" stays "a_hot-dog"). The key is a word or the voice name
     * of an example sentence ("cat" or "i_see_a_cat" give "i_see_a_cat"); any other key is taken
     * as such a text already.
     */
    public String getText(String key) {
        DataRow row = findSentenceRow(key);
        if (row == null) {
            return key;
        }
        String text = row.getValue("sentence").toLowerCase(Locale.ROOT).replace("?", " ? ");
        return text.replaceAll("[^a-z0-9'?\\s-]", " ").trim().replaceAll("\\s+", "_");
    }

    /**
     * The Chinese meaning of a sentence key (see getText): the glosses of its words that the
     * vocabulary holds, in order.
     */
    public String getMeaning(String key) {
        StringBuilder meaning = new StringBuilder();
        for (String word : getText(key).split("_")) {
            com.obmebex.ai.english.grammar.VocabularyInfo info = Grammar.lookup(word.replace('-', '_'));
            if (info != null && info.zh1 != null) {
                meaning.append(info.zh1);
            }
        }
        return meaning.toString();
    }

    private DataRow findSentenceRow(String key) {
        DataRow row = sentences().get(key);
        if (row != null) {
            return row;
        }
        for (DataRow candidate : sentences().values()) {
            if (toFileName(candidate.getValue("sentence")).equals(key)) {
                return candidate;
            }
        }
        return null;
    }

    /**
     * The words of a sentence key joined by "_" (getText): "i_see_a_cat".
     */
    public String getLabel(String key) {
        return getText(key);
    }

    /**
     * The key of the voice that explains a sentence key: its Chinese meaning (getMeaning), which
     * IndexFormatter turns into a file name.
     */
    public String getVoiceKey(String key) {
        return getMeaning(key);
    }
}
