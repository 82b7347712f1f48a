/*
 * Assets of the ui page of the quiz: those of every quiz page (QuizPageAsset).
 */
package com.obmebex.ai.english.game.quiz.question.ui;

import com.obmebex.ai.english.game.quiz.question.content.QuizPageAsset;
import com.obmebex.gdx.jade.JadeGame;

public class QuizQuestionUiAsset extends QuizPageAsset {

    public QuizQuestionUiAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
