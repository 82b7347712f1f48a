/*
 * Test screen: pointer drags drive a skeleton's bones. One shared instance; its type is
 * test.spine.ik.
 */
package com.obmebex.ai.english.game.test.spine.ik;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class TestSpineIkGame extends BaseAiEnglishGameGame<TestSpineIkWorld, TestSpineIkAsset> {

    private static TestSpineIkGame instance;

    public static TestSpineIkGame getInstance() {
        if (instance == null) {
            instance = new TestSpineIkGame();
        }
        return instance;
    }
}
