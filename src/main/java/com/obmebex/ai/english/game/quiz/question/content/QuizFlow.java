/*
 * Runs the quiz of a lesson day: the start page, the questions, the score, the review of the
 * wrong answers and the report, one after the other; each page that completes is closed and the
 * next launched, and closing the report goes back to the course.
 */
package com.obmebex.ai.english.game.quiz.question.content;

import com.obmebex.ai.english.game.quiz.question.game.QuizQuestionGameGame;
import com.obmebex.ai.english.game.quiz.question.report.QuizQuestionReportGame;
import com.obmebex.ai.english.game.quiz.question.review.QuizQuestionReviewGame;
import com.obmebex.ai.english.game.quiz.question.score.QuizQuestionScoreGame;
import com.obmebex.ai.english.game.quiz.question.ui.QuizQuestionUiGame;
import com.obmebex.gdx.game.GameCallback;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.jade.JadeGame;

public class QuizFlow {

    public static final QuizFlow controller = new QuizFlow();

    public void start(String category, String day) {
        QuizContent.manager.prepare(category, day);
        launch(0, new String[]{category, day});
    }

    private JadeGame<?, ?>[] getPages() {
        return new JadeGame<?, ?>[]{QuizQuestionUiGame.getInstance(), QuizQuestionGameGame.getInstance(),
                QuizQuestionScoreGame.getInstance(), QuizQuestionReviewGame.getInstance(),
                QuizQuestionReportGame.getInstance()};
    }

    private void launch(final int index, final String[] arguments) {
        final JadeGame<?, ?>[] pages = getPages();
        JadeGame<?, ?> page = pages[index];
        page.setArgs(arguments);
        page.setCallback(new GameCallback() {
            @Override
            public void onGameFinished(JadeGame<?, ?> game, Object result) {
                game.setCallback(null);
                GameManager.getInstance().close(game);
                if (index + 1 < pages.length) {
                    launch(index + 1, arguments);
                }
            }
        });
        GameManager.getInstance().launch(page);
    }
}
