/*
 * Condition for a DropCheckStep's animation sequence: its value is the step's isActive, so it is
 * true whenever the step is not paused.
 */
package com.obmebex.ai.english.game.math.put.equation2;

import com.obmebex.gdx.condition.Condition;

public final class DropCheckActiveCondition implements Condition {

	private final MathPutEquation2World.Equation2Stages.DropCheckStep step;

	public DropCheckActiveCondition(MathPutEquation2World.Equation2Stages.DropCheckStep step) {
		this.step = step;
	}

	@Override
	public final boolean value() {
		return step.isActive();
	}

}
