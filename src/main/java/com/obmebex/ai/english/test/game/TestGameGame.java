/*
 * The test menu page that lists the games of the current category and day. One shared
 * instance; its asset type is test.game.
 */
package com.obmebex.ai.english.test.game;

import com.obmebex.ai.english.BaseAiEnglishGame;

public class TestGameGame extends BaseAiEnglishGame<TestGameWorld, TestGameAsset> {

    public static final String TYPE = "test.game";

    private static TestGameGame instance;

    public static TestGameGame getInstance() {
        if (instance == null) {
            instance = new TestGameGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return TYPE;
    }
}
