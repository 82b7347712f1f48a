/*
 * A wrong-phase click listener that only plays the click sound through the game of the phase's
 * world, holding no other state.
 */
package com.obmebex.ai.english.game.math.side.count;

import com.obmebex.ai.english.SoundEffects;
import com.obmebex.gdx.entity.Entity;

import engine.framework.base.input.touch.ClickListener;

class CounterClickSoundListener extends ClickListener {

	final MathSideCountWorld.WrongPhase outer;

	CounterClickSoundListener (MathSideCountWorld.WrongPhase outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(Entity entity, float x, float y) {
		SoundEffects.CLICK.play(outer.world.game);
	}

}
