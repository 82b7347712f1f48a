/*
 * The opening story as a video, shown on Android before the first lesson. One shared instance; its
 * asset type is ai.scene.opening2.
 */
package com.obmebex.ai.english.game.ai.scene.opening2;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class AiSceneOpening2Game extends BaseAiEnglishGameGame<AiSceneOpening2World, AiSceneOpening2Asset> {

    public static final String TYPE = "ai.scene.opening2";

    private static AiSceneOpening2Game instance;

    public static AiSceneOpening2Game getInstance() {
        if (instance == null) {
            instance = new AiSceneOpening2Game();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return TYPE;
    }
}
