/*
 * The opening story shown before the first lesson, scene by scene with the opening voice. One
 * shared instance; its asset type is ai.scene.opening.
 */
package com.obmebex.ai.english.game.ai.scene.opening;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class AiSceneOpeningGame extends BaseAiEnglishGameGame<AiSceneOpeningWorld, AiSceneOpeningAsset> {

    public static final String TYPE = "ai.scene.opening";

    private static AiSceneOpeningGame instance;

    public static AiSceneOpeningGame getInstance() {
        if (instance == null) {
            instance = new AiSceneOpeningGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return TYPE;
    }
}
