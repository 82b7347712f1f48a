/*
 * Keeps the answers a game is given: each right or wrong one with the entity it was given on, and
 * the wrong ones of the question in hand (reset starts a new question). A wrong answer counts as
 * one more attempt of the game. Once finished, no more answers are taken.
 */
package com.obmebex.ai.english.game;

import com.obmebex.gdx.entity.Entity;

import java.util.ArrayList;
import java.util.List;

public class AnswerRecorder {

    /**
     * One answer: the entity it was given on (or null), what the game noted with it, and whether
     * it was right.
     */
    public static class Answer {
        public final Entity entity;
        public final Object detail;
        public final boolean right;

        Answer(Entity entity, Object detail, boolean right) {
            this.entity = entity;
            this.detail = detail;
            this.right = right;
        }
    }

    private final BaseAiEnglishGameGame<?, ?> game;

    private final List<Answer> answers = new ArrayList<>();

    private int questionMistakes;

    private boolean finished;

    public AnswerRecorder(BaseAiEnglishGameGame<?, ?> game) {
        this.game = game;
    }

    public void recordRight(Entity entity, Object detail) {
        if (!finished) {
            answers.add(new Answer(entity, detail, true));
        }
    }

    public void recordWrong(Entity entity, Object detail) {
        if (!finished) {
            answers.add(new Answer(entity, detail, false));
            questionMistakes++;
            if (game != null) {
                game.onWrongAnswer();
            }
        }
    }

    /**
     * A new question starts: it has no wrong answers yet.
     */
    public void reset() {
        questionMistakes = 0;
    }

    public void finish() {
        finished = true;
    }

    /**
     * A wrong answer on no entity in particular (recordWrong).
     */
    public void addMistake() {
        recordWrong(null, null);
    }
}
