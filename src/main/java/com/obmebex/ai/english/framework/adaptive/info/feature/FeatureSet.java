/*
 * The adaptive features of one game run that go into its progress report: the game's full name
 * and the level the game started at.
 */
package com.obmebex.ai.english.framework.adaptive.info.feature;

public class FeatureSet {

    private final String game;

    private int startLevel;

    private FeatureSet(String game) {
        this.game = game;
    }

    public static FeatureSet forGame(String fullName) {
        return new FeatureSet(fullName);
    }

    public void setStartLevel(int startLevel) {
        this.startLevel = startLevel;
    }
}
