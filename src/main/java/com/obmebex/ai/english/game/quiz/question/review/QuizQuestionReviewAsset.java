/*
 * Assets of the review page of the quiz: those of every quiz page (QuizPageAsset).
 */
package com.obmebex.ai.english.game.quiz.question.review;

import com.obmebex.ai.english.game.quiz.question.content.QuizPageAsset;
import com.obmebex.gdx.jade.JadeGame;

public class QuizQuestionReviewAsset extends QuizPageAsset {

    public QuizQuestionReviewAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
