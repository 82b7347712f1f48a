/*
 * The test menu page that lists every game type met in the lesson actions. One shared
 * instance; its asset type is test.all.
 */
package com.obmebex.ai.english.test.all;

import com.obmebex.ai.english.BaseAiEnglishGame;

public class TestAllGame extends BaseAiEnglishGame<TestAllWorld, TestAllAsset> {

    public static final String TYPE = "test.all";

    private static TestAllGame instance;

    public static TestAllGame getInstance() {
        if (instance == null) {
            instance = new TestAllGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return TYPE;
    }
}
