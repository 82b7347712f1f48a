/*
 * Handles presses on one input button: a press stops the idle timer, plays a click, passes the key
 * to the input panel and highlights the button. A release disables the button and schedules
 * ButtonReleaseRunnable 0.05 seconds later.
 */
package com.obmebex.ai.english.game.math.calculate.elevator;

import com.obmebex.ai.english.SoundEffects;
import com.obmebex.gdx.entity.Entity;

import engine.framework.base.input.touch.ClickListener;

class ButtonTouchListener extends ClickListener {

	final ButtonBinder binder;
	final MathCalculateElevatorWorld.InputButton button;

	ButtonTouchListener(ButtonBinder binder, MathCalculateElevatorWorld.InputButton button) {
		this.binder = binder;
		this.button = button;
	}

	@Override
	public void onTouchDown(Entity e, float x, float y) {
		binder.world.disableIdleTimer();
		SoundEffects.BUTTON_CLICK.play(binder.world.game);
		binder.world.inputPanel.onInput(button.key);
		button.highlight();
	}

	@Override
	public void onTouchUp(Entity e, float x, float y) {
		super.onTouchUp(e, x, y);
		// Stays disabled until ButtonReleaseRunnable re-enables it, so presses during those 0.05
		// seconds are not taken.
		button.disable();
		binder.world.runLater(new ButtonReleaseRunnable(this), 0.05f);
	}
}
