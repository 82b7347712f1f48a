/*
 * Test screen: one animation played once. One shared instance; its type is test.single.animate.
 */
package com.obmebex.ai.english.game.test.single.animate;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class TestSingleAnimateGame extends BaseAiEnglishGameGame<TestSingleAnimateWorld, TestSingleAnimateAsset> {

    private static TestSingleAnimateGame instance;

    public static TestSingleAnimateGame getInstance() {
        if (instance == null) {
            instance = new TestSingleAnimateGame();
        }
        return instance;
    }
}
