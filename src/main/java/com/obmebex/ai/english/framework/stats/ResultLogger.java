/*
 * Keeps how the learner's spoken answers went: each answer key (a sentence) gets an attempt with
 * begin, and record notes the attempt's outcome ("perfect", "partial", "mismatch"...). The counts
 * per key and outcome are kept for the session and each outcome is written to the log.
 */
package com.obmebex.ai.english.framework.stats;

import com.badlogic.gdx.Gdx;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ResultLogger {

    private static final String TAG = "ResultLogger";

    private static final Map<String, Integer> attempts = new HashMap<>();

    private static final Map<String, Map<String, Integer>> outcomes = new LinkedHashMap<>();

    private ResultLogger() {
    }

    /**
     * A new attempt at the key begins.
     */
    public static synchronized void begin(String key) {
        attempts.merge(key, 1, Integer::sum);
    }

    /**
     * The outcome of the key's current attempt.
     */
    public static synchronized void record(String key, String outcome) {
        int times = outcomes.computeIfAbsent(key, k -> new LinkedHashMap<>()).merge(outcome, 1, Integer::sum);
        if (Gdx.app != null) {
            Gdx.app.log(TAG, key + " attempt " + getAttempts(key) + ": " + outcome + " (" + times + " so far)");
        }
    }

    /**
     * How many attempts at the key have begun.
     */
    private static synchronized int getAttempts(String key) {
        return attempts.getOrDefault(key, 0);
    }
}
