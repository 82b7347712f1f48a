/*
 * The name choice of an AI scene: the child picks a name from the list (the boys' or the girls'
 * names, by the learner's gender) and the teacher says it. One shared instance; its type is
 * ai.scene.name.
 */
package com.obmebex.ai.english.game.ai.scene.name;

import com.obmebex.ai.english.BaseAiEnglishGame;

public class AiSceneNameGame extends BaseAiEnglishGame<AiSceneNameWorld, AiSceneNameAsset> {

    private static AiSceneNameGame instance;

    public static AiSceneNameGame getInstance() {
        if (instance == null) {
            instance = new AiSceneNameGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }
}
