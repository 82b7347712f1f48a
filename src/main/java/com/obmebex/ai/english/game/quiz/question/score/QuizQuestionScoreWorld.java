/*
 * Says how many of the questions asked were answered right.
 */
package com.obmebex.ai.english.game.quiz.question.score;

import com.obmebex.ai.english.game.quiz.question.content.QuizPageWorld;
import com.obmebex.ai.english.game.quiz.question.content.QuizQuestionContentGame;

public class QuizQuestionScoreWorld extends QuizPageWorld<QuizQuestionScoreGame, QuizQuestionScoreAsset> {

    public QuizQuestionScoreWorld(QuizQuestionScoreAsset asset) {
        super(asset);
    }

    @Override
    protected String getText() {
        // Both numbers come from the one shared content game instance.
        QuizQuestionContentGame content = QuizQuestionContentGame.getInstance();
        // Right answers over questions asked: 7 right of 10 gives "7 / 10"; with no questions it
        // gives "0 / 0".
        return content.getRightCount() + " / " + content.getQuestionsToAsk().size();
    }
}
