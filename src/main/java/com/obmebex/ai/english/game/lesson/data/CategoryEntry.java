/*
 * The spoken lines of one lesson category, each a key ("<type>_<word>", for example
 * "match_cat") and its text, read from aienglish/lesson/data/<category>.json. load replaces the
 * entries held; a category that is null or has no file leaves none and is reported invalid.
 */
package com.obmebex.ai.english.game.lesson.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Json;

public class CategoryEntry {

    public static final String DATA_PATH = "aienglish/lesson/data/";

    private static CategoryEntry[] entries = new CategoryEntry[0];
    private static boolean invalid = true;

    public String key;
    public String text;

    public static synchronized void load(String category) {
        FileHandle file = category != null ? Gdx.files.internal(DATA_PATH + category + ".json") : null;
        if (file == null || !file.exists()) {
            entries = new CategoryEntry[0];
            invalid = true;
            return;
        }
        entries = new Json().fromJson(CategoryEntry[].class, file);
        invalid = false;
    }

    public static synchronized boolean isInvalid() {
        return invalid;
    }

    public static synchronized CategoryEntry[] getAll() {
        return entries;
    }
}
