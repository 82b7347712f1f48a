/*
 * Quiz page that saves the result of the lesson's quiz and closes the quiz.
 */
package com.obmebex.ai.english.game.quiz.question.report;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class QuizQuestionReportGame extends BaseAiEnglishGameGame<QuizQuestionReportWorld, QuizQuestionReportAsset> {

    public static final String TYPE = "quiz.question.report";

    private static QuizQuestionReportGame instance;

    public static QuizQuestionReportGame getInstance() {
        if (instance == null) {
            instance = new QuizQuestionReportGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return TYPE;
    }
}
