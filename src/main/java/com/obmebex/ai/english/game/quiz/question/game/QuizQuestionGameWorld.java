/*
 * The quiz screen asks the questions like the quiz content's own world.
 */
package com.obmebex.ai.english.game.quiz.question.game;

import com.obmebex.ai.english.game.quiz.question.content.QuizQuestionContentWorld;

public class QuizQuestionGameWorld extends QuizQuestionContentWorld<QuizQuestionGameGame, QuizQuestionGameAsset> {

    public QuizQuestionGameWorld(QuizQuestionGameAsset asset) {
        super(asset);
    }
}
