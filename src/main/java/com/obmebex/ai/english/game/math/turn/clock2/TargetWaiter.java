/*
 * The condition of a stage that waits for the learner to reach its target (the clock's hands on
 * the time asked): it holds once the stage says its target is reached (isCorrectTarget).
 */
package com.obmebex.ai.english.game.math.turn.clock2;

import com.obmebex.gdx.condition.Condition;
import com.obmebex.gdx.jade.GameStage;

public class TargetWaiter implements Condition {

    private final GameStage stage;

    public TargetWaiter(GameStage stage) {
        this.stage = stage;
    }

    @Override
    public boolean value() {
        return stage.isCorrectTarget();
    }
}
