/*
 * Saves the result of the quiz for its lesson day (so the course shows the quiz as done) and says
 * the result in percent.
 */
package com.obmebex.ai.english.game.quiz.question.report;

import com.obmebex.ai.english.game.quiz.question.content.QuizPageWorld;
import com.obmebex.ai.english.game.quiz.question.content.QuizQuestionContentGame;
import com.obmebex.ai.english.game.quiz.question.content.record.QuizRecordManager;

public class QuizQuestionReportWorld extends QuizPageWorld<QuizQuestionReportGame, QuizQuestionReportAsset> {

    public QuizQuestionReportWorld(QuizQuestionReportAsset asset) {
        super(asset);
    }

    @Override
    public void onEnter() {
        QuizRecordManager.getInstance().record(getCategory(), getDay(), QuizQuestionContentGame.getInstance().getScore());
        super.onEnter();
    }

    @Override
    protected String getText() {
        return Math.round(QuizQuestionContentGame.getInstance().getScore() * 100) + "%";
    }
}
