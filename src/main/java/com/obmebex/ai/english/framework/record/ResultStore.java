/*
 * The learner's speaking results by item (a word or a page text), kept in user/results.json in
 * the local storage: an item is added when it is spoken and gets a grade ("perfect", "partial",
 * "mismatch") when it is judged. The file is rewritten after each change.
 */
package com.obmebex.ai.english.framework.record;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.SerializationException;

import java.util.LinkedHashMap;

public final class ResultStore {

    public static final String PATH = "user/results.json";

    private static LinkedHashMap<String, String> grades;

    private ResultStore() {
    }

    @SuppressWarnings("unchecked")
    private static LinkedHashMap<String, String> grades() {
        if (grades == null) {
            grades = new LinkedHashMap<>();
            FileHandle file = Gdx.files.local(PATH);
            if (file.exists()) {
                try {
                    grades.putAll(new Json().fromJson(LinkedHashMap.class, String.class, file));
                } catch (SerializationException e) {
                    Gdx.app.error("ResultStore", "cannot read " + PATH, e);
                }
            }
        }
        return grades;
    }

    public static synchronized void addItem(String item) {
        if (!grades().containsKey(item)) {
            grades().put(item, "");
            save();
        }
    }

    public static synchronized void setGrade(String item, String grade) {
        grades().put(item, grade);
        save();
    }

    private static void save() {
        Gdx.files.local(PATH).writeString(new Json().toJson(grades, LinkedHashMap.class, String.class), false);
    }
}
