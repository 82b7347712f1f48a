/*
 * Condition whose value is the wrapped CardHighlightTween's isActive, so it is true whenever that
 * task is not paused; it is combined with the tween-finished check.
 */
package com.obmebex.ai.english.game.math.put.equation2;

import com.obmebex.gdx.condition.Condition;

public final class HighlightDoneCondition implements Condition {

	private final MathPutEquation2World.Equation2Stages.DropCheckStep.CardHighlightTween tween;

	public HighlightDoneCondition(MathPutEquation2World.Equation2Stages.DropCheckStep.CardHighlightTween action) {
		this.tween = action;
	}

	@Override
	public final boolean value() {
		return tween.isActive();
	}

}
