/*
 * Assets of the quiz screen: those of the quiz question pages.
 */
package com.obmebex.ai.english.game.quiz.question.game;

import com.obmebex.ai.english.game.quiz.question.content.QuizQuestionContentAsset;
import com.obmebex.gdx.jade.JadeGame;

public class QuizQuestionGameAsset extends QuizQuestionContentAsset {

    public QuizQuestionGameAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
