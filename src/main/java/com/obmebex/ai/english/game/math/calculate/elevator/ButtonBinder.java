/*
 * Called for each button by eachIndexed in AnswerCheckTask. It gives each button a fresh
 * ButtonTouchListener tied to this binder's world and ignores index and total.
 */
package com.obmebex.ai.english.game.math.calculate.elevator;

import engine.framework.base.function.EntityCallback;

class ButtonBinder implements EntityCallback.Callback<MathCalculateElevatorWorld.InputButton> {

	final MathCalculateElevatorWorld world;

	ButtonBinder(MathCalculateElevatorWorld world) {
		this.world = world;
	}

	@Override
	public void accept(MathCalculateElevatorWorld.InputButton input, int index, int total) {
		input.addComponent(new ButtonTouchListener(this, input));
	}
}
