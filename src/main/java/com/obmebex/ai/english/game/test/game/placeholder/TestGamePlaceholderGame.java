/*
 * Placeholder screen for a game type that is not there: it names the type and its arguments and has
 * a skip button. One shared instance; its type is test.game.placeholder.
 */
package com.obmebex.ai.english.game.test.game.placeholder;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class TestGamePlaceholderGame extends BaseAiEnglishGameGame<TestGamePlaceholderWorld, TestGamePlaceholderAsset> {

    private static TestGamePlaceholderGame instance;

    public static TestGamePlaceholderGame getInstance() {
        if (instance == null) {
            instance = new TestGamePlaceholderGame();
        }
        return instance;
    }
}
