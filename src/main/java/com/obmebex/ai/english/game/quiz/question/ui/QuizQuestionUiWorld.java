/*
 * Start page of a lesson day's quiz: names the category and the day and how many questions come.
 */
package com.obmebex.ai.english.game.quiz.question.ui;

import com.obmebex.ai.english.game.quiz.question.content.QuizPageWorld;
import com.obmebex.ai.english.game.quiz.question.content.QuizQuestionContentGame;

public class QuizQuestionUiWorld extends QuizPageWorld<QuizQuestionUiGame, QuizQuestionUiAsset> {

    public QuizQuestionUiWorld(QuizQuestionUiAsset asset) {
        super(asset);
    }

    @Override
    protected String getText() {
        return getCategory() + " " + getDay() + ": " + QuizQuestionContentGame.getInstance().getQuestionsToAsk().size();
    }
}
