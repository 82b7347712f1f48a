/*
 * Logs a game's test run when the debug test mode is on: once the log path is known, a line with
 * the game and the start time is appended to test/<path>.log in the local storage.
 */
package com.obmebex.ai.english.framework.test;

import com.badlogic.gdx.Gdx;
import com.obmebex.ai.english.framework.element.entity.EntityManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TestManager {

    public static final String DIRECTORY = "test";

    private final EntityManager entityManager;

    private long startTime;

    public TestManager(EntityManager entityManager) {
        this.entityManager = entityManager;
    }

    public void start() {
        startTime = System.currentTimeMillis();
    }

    public void setPath(String path) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(startTime));
        Gdx.files.local(DIRECTORY + "/" + path + ".log")
                .writeString(entityManager.getGame().getAssetType() + " " + time + "\n", true);
    }
}
