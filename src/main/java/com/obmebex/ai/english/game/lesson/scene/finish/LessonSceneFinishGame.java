/*
 * Lazily created single instance of the finish dialog game, which selects the finish asset table
 * through AssetInfo.TYPE and loads assets from the aienglish root.
 */
package com.obmebex.ai.english.game.lesson.scene.finish;

import com.obmebex.ai.english.ui.dialog.AiEnglishDialogGame;

public class LessonSceneFinishGame extends AiEnglishDialogGame<LessonSceneFinishWorld, LessonSceneFinishAsset> {

    private static LessonSceneFinishGame instance;

    /**
     * 获得单例
     */
    public static LessonSceneFinishGame getInstance() {
        // Not synchronized: the first call creates the instance and every later call returns the
        // same one.
        if (LessonSceneFinishGame.instance == null) {
            LessonSceneFinishGame.instance = new LessonSceneFinishGame();
        }

        return LessonSceneFinishGame.instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }

    @Override
    public String getAppName() {
        return "aienglish";
    }

}
