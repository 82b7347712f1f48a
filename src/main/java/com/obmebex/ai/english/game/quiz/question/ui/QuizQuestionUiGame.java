/*
 * Start page of the quiz of a lesson day.
 */
package com.obmebex.ai.english.game.quiz.question.ui;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class QuizQuestionUiGame extends BaseAiEnglishGameGame<QuizQuestionUiWorld, QuizQuestionUiAsset> {

    /**
     * Asset type key returned by getAssetType for the quiz start page.
     */
    public static final String TYPE = "quiz.question.ui";

    private static QuizQuestionUiGame instance;

    /**
     * Created on the first call; every later call returns that same start page.
     */
    public static QuizQuestionUiGame getInstance() {
        if (instance == null) {
            instance = new QuizQuestionUiGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return TYPE;
    }
}
