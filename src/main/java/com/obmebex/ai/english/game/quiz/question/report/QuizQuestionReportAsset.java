/*
 * Assets of the report page of the quiz: those of every quiz page (QuizPageAsset).
 */
package com.obmebex.ai.english.game.quiz.question.report;

import com.obmebex.ai.english.game.quiz.question.content.QuizPageAsset;
import com.obmebex.gdx.jade.JadeGame;

public class QuizQuestionReportAsset extends QuizPageAsset {

    public QuizQuestionReportAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
