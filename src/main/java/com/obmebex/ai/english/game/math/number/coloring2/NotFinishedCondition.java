/*
 * Condition that is true while the controller's world has not finished; the completion sequence in
 * runAfterDelay waits on it before calling its completion callback.
 */
package com.obmebex.ai.english.game.math.number.coloring2;

import com.obmebex.gdx.condition.Condition;

public final class NotFinishedCondition implements Condition {
    private final MathNumberColoring2World.RoundController controller;

    public NotFinishedCondition(MathNumberColoring2World.RoundController controller) {
        this.controller = controller;
    }

    @Override
    public final boolean value() {
        return this.controller.isRunning();
    }
}
