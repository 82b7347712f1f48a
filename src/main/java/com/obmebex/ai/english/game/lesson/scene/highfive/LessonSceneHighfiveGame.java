/*
 * The high-five module of a lesson: the teacher raises a hand and the child taps the wave to give a
 * high five. One shared instance; its asset type is lesson.scene.highfive.
 */
package com.obmebex.ai.english.game.lesson.scene.highfive;

import com.obmebex.ai.english.BaseAiEnglishGame;

public class LessonSceneHighfiveGame extends BaseAiEnglishGame<LessonSceneHighfiveWorld, LessonSceneHighfiveAsset> {

    public static final String TYPE = "lesson.scene.highfive";

    private static LessonSceneHighfiveGame instance;

    public static LessonSceneHighfiveGame getInstance() {
        if (instance == null) {
            instance = new LessonSceneHighfiveGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return TYPE;
    }
}
