/*
 * Test menu page that shows a card for each launch config of a set, the quiz questions ("test") or
 * the drawbook pages ("book") of the category and day parameters, and launches the one tapped. One
 * shared instance; its asset type is test.ui.game.
 */
package com.obmebex.ai.english.game.test.ui.game;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class TestUiGameGame extends BaseAiEnglishGameGame<TestUiGameWorld, TestUiGameAsset> {

    public static final String TYPE = "test.ui.game";

    private static TestUiGameGame instance;

    public static TestUiGameGame getInstance() {
        if (instance == null) {
            instance = new TestUiGameGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return TYPE;
    }
}
