/*
 * The quiz screen: it asks the questions of the quiz content (all of them, or the one the test
 * menu picked) and completes when they are answered.
 */
package com.obmebex.ai.english.game.quiz.question.game;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class QuizQuestionGameGame extends BaseAiEnglishGameGame<QuizQuestionGameWorld, QuizQuestionGameAsset> {

    public static final String TYPE = "quiz.question.game";

    private static QuizQuestionGameGame instance;

    public static QuizQuestionGameGame getInstance() {
        if (instance == null) {
            instance = new QuizQuestionGameGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return TYPE;
    }
}
