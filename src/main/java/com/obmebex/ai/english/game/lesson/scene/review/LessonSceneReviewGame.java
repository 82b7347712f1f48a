/*
 * The review scene of a lesson: the words of a category day are played again over a looping effect.
 * Launched with the category and the day. One shared instance; its asset type is
 * lesson.scene.review.
 */
package com.obmebex.ai.english.game.lesson.scene.review;

import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.BaseAiEnglishGame;

public class LessonSceneReviewGame extends BaseAiEnglishGame<LessonSceneReviewWorld, LessonSceneReviewAsset> {

    public static final String TYPE = "lesson.scene.review";

    private static LessonSceneReviewGame instance;

    public static LessonSceneReviewGame getInstance() {
        if (instance == null) {
            instance = new LessonSceneReviewGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return TYPE;
    }


    /**
     * The review is over: the main scene's lesson goes on.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (AppContext.mainGame.isGameRunning()) {
            AppContext.mainGame.getWorld().resumeLesson();
        }
        complete();
    }
}
