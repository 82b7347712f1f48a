/*
 * The vocabulary table, read once from aienglish/data/vocabulary.tsv: one word a line, with the
 * tab-separated columns word, plural, Chinese gloss and phrase; empty or missing columns fall
 * back to the English rules (plural) or to the word itself. Words missing from the table are
 * built from the rules on demand.
 */
package com.obmebex.ai.english.grammar;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.util.HashMap;
import java.util.Map;

final class Vocabulary {

    static final String PATH = "aienglish/data/vocabulary.tsv";

    private static Map<String, VocabularyInfo> words;

    private Vocabulary() {
    }

    static synchronized Map<String, VocabularyInfo> words() {
        if (words == null) {
            words = read();
        }
        return words;
    }

    static boolean contains(String word) {
        return word != null && words().containsKey(word);
    }

    /**
     * The table entry of the word, or an entry built from the English rules.
     */
    static VocabularyInfo get(String word) {
        VocabularyInfo info = words().get(word);
        if (info == null) {
            info = new VocabularyInfo(word, Inflection.plural(word), word, word);
        }
        return info;
    }

    private static Map<String, VocabularyInfo> read() {
        Map<String, VocabularyInfo> table = new HashMap<>();
        if (Gdx.files == null) {
            return table;
        }
        FileHandle file = Gdx.files.internal(PATH);
        if (!file.exists()) {
            return table;
        }
        for (String line : file.readString("UTF-8").split("\r?\n")) {
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] columns = line.split("\t");
            String word = columns[0].trim();
            String plural = column(columns, 1, Inflection.plural(word));
            String zh1 = column(columns, 2, word);
            String phrase = column(columns, 3, word);
            table.put(word, new VocabularyInfo(word, plural, zh1, phrase));
        }
        return table;
    }

    private static String column(String[] columns, int index, String fallback) {
        return index < columns.length && !columns[index].trim().isEmpty() ? columns[index].trim() : fallback;
    }
}
