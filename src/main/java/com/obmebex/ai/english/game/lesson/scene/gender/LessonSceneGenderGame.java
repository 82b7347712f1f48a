/*
 * The gender choice of registration, a popup over the registration scene: the child taps the boy
 * or the girl.
 */
package com.obmebex.ai.english.game.lesson.scene.gender;

import com.obmebex.ai.english.BaseAiEnglishGame;

public class LessonSceneGenderGame extends BaseAiEnglishGame<LessonSceneGenderWorld, LessonSceneGenderAsset> {

    private static LessonSceneGenderGame instance;

    public static LessonSceneGenderGame getInstance() {
        if (instance == null) {
            instance = new LessonSceneGenderGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }
}
