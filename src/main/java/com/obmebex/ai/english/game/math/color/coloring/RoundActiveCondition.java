/*
 * Holds while the given drag step has an active pen; the TV focus switch in DragStep waits on it.
 */
package com.obmebex.ai.english.game.math.color.coloring;

import com.obmebex.gdx.condition.Condition;

/**
 * 触发激活状态
 */
public final class RoundActiveCondition implements Condition {
    private final MathColorColoringWorld.ColoringRound.DragStep dragStep;

    public RoundActiveCondition(MathColorColoringWorld.ColoringRound.DragStep dragStep) {
        this.dragStep = dragStep;
    }

    @Override
    public boolean value() {
        return dragStep.hasActivePen();
    }
}
