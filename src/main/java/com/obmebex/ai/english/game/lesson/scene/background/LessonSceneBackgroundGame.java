/*
 * The scene background module of a lesson: it starts the idle loops of the scene's light, dust,
 * flag and curtain and is done at once. One shared instance; its asset type is
 * lesson.scene.background.
 */
package com.obmebex.ai.english.game.lesson.scene.background;

import com.obmebex.ai.english.BaseAiEnglishGame;

public class LessonSceneBackgroundGame extends BaseAiEnglishGame<LessonSceneBackgroundWorld, LessonSceneBackgroundAsset> {

    public static final String TYPE = "lesson.scene.background";

    private static LessonSceneBackgroundGame instance;

    public static LessonSceneBackgroundGame getInstance() {
        if (instance == null) {
            instance = new LessonSceneBackgroundGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return TYPE;
    }
}
