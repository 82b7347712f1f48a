/*
 * The learner's speaking results by item (a word or a page text), kept in the local store: an
 * item is added when it is spoken and gets a grade ("perfect", "partial", "mismatch") when it is
 * judged. The results are saved after each change.
 */
package com.obmebex.ai.english.framework.record;

import com.obmebex.gdx.io.persistent.property.PersistentProperty;

import java.util.LinkedHashMap;

public final class ResultStore {

    private static final PersistentProperty<LinkedHashMap<String, String>> grades =
            new PersistentProperty<>("user.results", new LinkedHashMap<String, String>());

    private ResultStore() {
    }

    public static synchronized void addItem(String item) {
        if (!grades.get().containsKey(item)) {
            grades.get().put(item, "");
            grades.save();
        }
    }

    public static synchronized void setGrade(String item, String grade) {
        grades.get().put(item, grade);
        grades.save();
    }
}
