/*
 * Condition for a HighlightStep's animation sequence: its value is the step's isActive, so it is
 * true whenever the step is not paused.
 */
package com.obmebex.ai.english.game.math.put.equation2;

import com.obmebex.gdx.condition.Condition;

public final class StepActiveCondition implements Condition {

	private final MathPutEquation2World.Equation2Stages.HighlightStep stage;

	public StepActiveCondition(MathPutEquation2World.Equation2Stages.HighlightStep sequence) {
		this.stage = sequence;
	}

	@Override
	public final boolean value() {
		return stage.isActive();
	}

}
