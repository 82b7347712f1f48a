/*
 * The test menu page that lists the launch actions of one game type (its first
 * argument). One shared instance; its asset type is test.game.argument.
 */
package com.obmebex.ai.english.test.game.argument;

import com.obmebex.ai.english.BaseAiEnglishGame;

public class TestGameArgumentGame extends BaseAiEnglishGame<TestGameArgumentWorld, TestGameArgumentAsset> {

    public static final String TYPE = "test.game.argument";

    private static TestGameArgumentGame instance;

    public static TestGameArgumentGame getInstance() {
        if (instance == null) {
            instance = new TestGameArgumentGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return TYPE;
    }
}
