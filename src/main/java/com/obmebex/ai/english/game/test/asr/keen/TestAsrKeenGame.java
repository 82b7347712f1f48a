/*
 * Test screen: a finger steers a skeleton's inverse kinematics. One shared instance; its type is
 * test.asr.keen.
 */
package com.obmebex.ai.english.game.test.asr.keen;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class TestAsrKeenGame extends BaseAiEnglishGameGame<TestAsrKeenWorld, TestAsrKeenAsset> {

    private static TestAsrKeenGame instance;

    public static TestAsrKeenGame getInstance() {
        if (instance == null) {
            instance = new TestAsrKeenGame();
        }
        return instance;
    }
}
