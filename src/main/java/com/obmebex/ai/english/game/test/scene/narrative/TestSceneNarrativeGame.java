/*
 * Test screen: narrative lines paged back and forth. One shared instance; its type is
 * test.scene.narrative.
 */
package com.obmebex.ai.english.game.test.scene.narrative;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class TestSceneNarrativeGame extends BaseAiEnglishGameGame<TestSceneNarrativeWorld, TestSceneNarrativeAsset> {

    private static TestSceneNarrativeGame instance;

    public static TestSceneNarrativeGame getInstance() {
        if (instance == null) {
            instance = new TestSceneNarrativeGame();
        }
        return instance;
    }
}
