/*
 * The test menu page that lists the argument sets of one game type (its first argument)
 * and launches one. One shared instance; its asset type is test.all.argument.
 */
package com.obmebex.ai.english.test.all.argument;

import com.obmebex.ai.english.BaseAiEnglishGame;

public class TestAllArgumentGame extends BaseAiEnglishGame<TestAllArgumentWorld, TestAllArgumentAsset> {

    public static final String TYPE = "test.all.argument";

    private static TestAllArgumentGame instance;

    public static TestAllArgumentGame getInstance() {
        if (instance == null) {
            instance = new TestAllArgumentGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return TYPE;
    }
}
