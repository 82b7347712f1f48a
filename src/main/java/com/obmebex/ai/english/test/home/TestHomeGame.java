/*
 * Home page of the test menu: opens the game, lesson, song and all-games lists. One shared
 * instance; its asset type AssetInfo.TYPE picks the test home table.
 */
package com.obmebex.ai.english.test.home;

import com.obmebex.ai.english.BaseAiEnglishGame;

public class TestHomeGame extends BaseAiEnglishGame<TestHomeWorld, TestHomeAsset> {

    private static TestHomeGame instance;

    public static TestHomeGame getInstance() {
        if (instance == null) {
            instance = new TestHomeGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }
}
