/*
 * The name choice of registration, a popup over the registration scene: the child taps one of the
 * names of the item table.
 */
package com.obmebex.ai.english.game.lesson.scene.name;

import com.obmebex.ai.english.BaseAiEnglishGame;

public class LessonSceneNameGame extends BaseAiEnglishGame<LessonSceneNameWorld, LessonSceneNameAsset> {

    private static LessonSceneNameGame instance;

    public static LessonSceneNameGame getInstance() {
        if (instance == null) {
            instance = new LessonSceneNameGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }
}
