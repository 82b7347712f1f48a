/*
 * Which games the screenshot test captures periodically, read from screenshot_schedule.txt in
 * the local storage: lines "slow <game id>" (every 5 seconds) or "fast <game id>" (every half
 * second). Games not listed are only captured once.
 */
package com.obmebex.ai.english.framework.test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.util.HashSet;
import java.util.Set;

public class ScreenshotSchedule {

    public static final String PATH = "screenshot_schedule.txt";

    private static ScreenshotSchedule instance;

    private final Set<String> slow = new HashSet<>();

    private final Set<String> fast = new HashSet<>();

    public static synchronized ScreenshotSchedule getInstance() {
        if (instance == null) {
            instance = new ScreenshotSchedule();
            instance.load();
        }
        return instance;
    }

    private void load() {
        FileHandle file = Gdx.files.local(PATH);
        if (!file.exists()) {
            return;
        }
        for (String line : file.readString("UTF-8").split("\r?\n")) {
            String[] parts = line.trim().split("\\s+");
            if (parts.length != 2) {
                continue;
            }
            if (parts[0].equals("slow")) {
                slow.add(parts[1]);
            } else if (parts[0].equals("fast")) {
                fast.add(parts[1]);
            }
        }
    }

    public boolean isSlow(String gameId) {
        return slow.contains(gameId);
    }

    public boolean isFast(String gameId) {
        return fast.contains(gameId);
    }
}
