/*
 * The age choice of registration, a popup over the registration scene: the child picks an age
 * and confirms it.
 */
package com.obmebex.ai.english.game.lesson.scene.age;

import com.obmebex.ai.english.BaseAiEnglishGame;

public class LessonSceneAgeGame extends BaseAiEnglishGame<LessonSceneAgeWorld, LessonSceneAgeAsset> {

    private static LessonSceneAgeGame instance;

    public static LessonSceneAgeGame getInstance() {
        if (instance == null) {
            instance = new LessonSceneAgeGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }
}
