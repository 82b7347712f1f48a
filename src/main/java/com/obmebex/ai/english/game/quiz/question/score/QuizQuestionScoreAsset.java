/*
 * Assets of the score page of the quiz: those of every quiz page (QuizPageAsset).
 */
package com.obmebex.ai.english.game.quiz.question.score;

import com.obmebex.ai.english.game.quiz.question.content.QuizPageAsset;
import com.obmebex.gdx.jade.JadeGame;

public class QuizQuestionScoreAsset extends QuizPageAsset {

    public QuizQuestionScoreAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
