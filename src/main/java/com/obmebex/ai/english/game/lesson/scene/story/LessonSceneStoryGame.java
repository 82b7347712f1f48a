/*
 * Provides the story scene as a lazily created single instance. Its asset name is the first game
 * argument. Whenever it resumes while the main game is running, it also resumes the main game's
 * lesson.
 */
package com.obmebex.ai.english.game.lesson.scene.story;

import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.BaseAiEnglishGame;

public class LessonSceneStoryGame extends BaseAiEnglishGame<LessonSceneStoryWorld, LessonSceneStoryAsset> {

    private static LessonSceneStoryGame instance;

    public static LessonSceneStoryGame getInstance() {
        if (instance == null) {
            instance = new LessonSceneStoryGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The lesson is resumed only when the main game reports it is running. Otherwise only the
        // base resume runs.
        if (AppContext.mainGame.isGameRunning()) {
            AppContext.mainGame.getWorld().resumeLesson();
        }
    }

    @Override
    public String getAssetName() {
        return getArgs()[0];
    }

}
