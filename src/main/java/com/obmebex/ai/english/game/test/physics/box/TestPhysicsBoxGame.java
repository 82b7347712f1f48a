/*
 * Test screen: two bodies in a zero-gravity physics scene. One shared instance; its type is
 * test.physics.box.
 */
package com.obmebex.ai.english.game.test.physics.box;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class TestPhysicsBoxGame extends BaseAiEnglishGameGame<TestPhysicsBoxWorld, TestPhysicsBoxAsset> {

    private static TestPhysicsBoxGame instance;

    public static TestPhysicsBoxGame getInstance() {
        if (instance == null) {
            instance = new TestPhysicsBoxGame();
        }
        return instance;
    }
}
