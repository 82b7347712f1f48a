/*
 * The saved results of the lesson quizzes: for every lesson day quizzed ("category_day") the
 * share of questions answered right. A quiz counts as completed once a result is saved.
 */
package com.obmebex.ai.english.game.quiz.question.content.record;

import com.obmebex.gdx.io.persistent.property.PersistentProperty;

import java.util.HashMap;

public class QuizRecordManager {

    private static final String RECORDS_KEY = "persistent_quiz_records";

    private static QuizRecordManager instance;

    private final PersistentProperty<HashMap<String, Float>> records =
            new PersistentProperty<HashMap<String, Float>>(RECORDS_KEY, new HashMap<String, Float>());

    public static QuizRecordManager getInstance() {
        if (instance == null) {
            instance = new QuizRecordManager();
        }
        return instance;
    }

    public boolean isCompleted(String category, String day) {
        return records.get().containsKey(key(category, day));
    }

    /**
     * Saves the result (0 to 1) of the quiz of the lesson day.
     */
    public void record(String category, String day, float score) {
        records.get().put(key(category, day), score);
        records.save();
    }

    private static String key(String category, String day) {
        return category + "_" + day;
    }

    /**
     * The saved result (0 to 1) of the quiz of the lesson day, null when it was never taken.
     */
    public Float getRecord(String category, String day) {
        return records.get().get(key(category, day));
    }

    /**
     * The points (0 to 100) of a saved result; none gives 0.
     */
    public static int scoreOf(Float record) {
        return record == null ? 0 : Math.round(record * 100);
    }
}
