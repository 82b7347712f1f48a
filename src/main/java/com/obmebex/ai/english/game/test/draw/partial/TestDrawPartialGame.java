/*
 * Test screen: a picture drawn in scrolling parts. One shared instance; its type is
 * test.draw.partial.
 */
package com.obmebex.ai.english.game.test.draw.partial;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class TestDrawPartialGame extends BaseAiEnglishGameGame<TestDrawPartialWorld, TestDrawPartialAsset> {

    private static TestDrawPartialGame instance;

    public static TestDrawPartialGame getInstance() {
        if (instance == null) {
            instance = new TestDrawPartialGame();
        }
        return instance;
    }
}
