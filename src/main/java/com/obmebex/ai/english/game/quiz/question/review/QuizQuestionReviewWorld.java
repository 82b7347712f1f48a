/*
 * Lists the questions answered wrong with their right words, and says those words one after the
 * other; with none wrong it says so.
 */
package com.obmebex.ai.english.game.quiz.question.review;

import com.obmebex.ai.english.game.quiz.question.content.QuizPageWorld;
import com.obmebex.ai.english.game.quiz.question.content.QuizQuestionContentGame;

import java.util.List;

public class QuizQuestionReviewWorld extends QuizPageWorld<QuizQuestionReviewGame, QuizQuestionReviewAsset> {

    /**
     * Seconds between the starts of two spoken words: the word at index i is scheduled at i * 1.5
     * s, so three wrong words start at 0, 1.5 and 3 s.
     */
    public static final float WORD_INTERVAL = 1.5f;

    public QuizQuestionReviewWorld(QuizQuestionReviewAsset asset) {
        super(asset);
    }

    @Override
    protected String getText() {
        // Each wrong question is a String[] whose entry 1 is its right word, the same entry
        // onEnter says aloud.
        List<String[]> wrong = QuizQuestionContentGame.getInstance().getWrongQuestions();
        if (wrong.isEmpty()) {
            // An empty wrong list would give empty text, so this fixed message is shown instead.
            return "全部答对！";
        }
        StringBuilder text = new StringBuilder();
        for (String[] question : wrong) {
            // The newline goes before every word but the first, so "cat" and "dog" give "cat\ndog"
            // with no trailing break.
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(question[1]);
        }
        return text.toString();
    }

    @Override
    public void onEnter() {
        // The page is set up by super.onEnter before any word is scheduled; the first word has
        // delay 0.
        super.onEnter();
        List<String[]> wrong = QuizQuestionContentGame.getInstance().getWrongQuestions();
        for (int i = 0; i < wrong.size(); i++) {
            // Copied into a final local so the Runnable below keeps this question's word.
            final String word = wrong.get(i)[1];
            runLater(new Runnable() {
                @Override
                public void run() {
                    playWord(word);
                }
            }, i * WORD_INTERVAL);
        }
    }
}
