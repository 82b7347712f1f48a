/*
 * Quiz page that shows how many questions were answered right.
 */
package com.obmebex.ai.english.game.quiz.question.score;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class QuizQuestionScoreGame extends BaseAiEnglishGameGame<QuizQuestionScoreWorld, QuizQuestionScoreAsset> {

    /**
     * Asset type key returned by getAssetType, which ties this page to its assets.
     */
    public static final String TYPE = "quiz.question.score";

    private static QuizQuestionScoreGame instance;

    /**
     * The instance is created on the first call and returned on every later one, so all callers
     * share the same page.
     */
    public static QuizQuestionScoreGame getInstance() {
        if (instance == null) {
            instance = new QuizQuestionScoreGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return TYPE;
    }
}
