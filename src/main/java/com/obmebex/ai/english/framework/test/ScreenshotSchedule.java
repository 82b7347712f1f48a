/*
 * Which games the screenshot test captures periodically: the slow list (every 5 seconds) and the
 * fast list (every half second). The program holds no schedule, so both lists are empty and every
 * game is captured once.
 */
package com.obmebex.ai.english.framework.test;

import java.util.HashSet;
import java.util.Set;

public class ScreenshotSchedule {

    private static ScreenshotSchedule instance;

    private final Set<String> slow = new HashSet<>();

    private final Set<String> fast = new HashSet<>();

    public static synchronized ScreenshotSchedule getInstance() {
        if (instance == null) {
            instance = new ScreenshotSchedule();
        }
        return instance;
    }

    public boolean isSlow(String gameId) {
        return slow.contains(gameId);
    }

    public boolean isFast(String gameId) {
        return fast.contains(gameId);
    }
}
