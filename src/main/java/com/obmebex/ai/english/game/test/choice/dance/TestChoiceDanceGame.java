/*
 * Test screen: six dancing animals in a grid. One shared instance; its type is test.choice.dance.
 */
package com.obmebex.ai.english.game.test.choice.dance;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class TestChoiceDanceGame extends BaseAiEnglishGameGame<TestChoiceDanceWorld, TestChoiceDanceAsset> {

    private static TestChoiceDanceGame instance;

    public static TestChoiceDanceGame getInstance() {
        if (instance == null) {
            instance = new TestChoiceDanceGame();
        }
        return instance;
    }
}
