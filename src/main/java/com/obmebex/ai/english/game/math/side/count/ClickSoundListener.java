/*
 * A check-phase click listener that only plays the click sound effect through the game owned by
 * the phase's world.
 */
package com.obmebex.ai.english.game.math.side.count;

import com.obmebex.ai.english.SoundEffects;
import com.obmebex.gdx.entity.Entity;

import engine.framework.base.input.touch.ClickListener;

class ClickSoundListener extends ClickListener {

	/**
	 * The phase reference is kept only to reach world.game when playing the sound.
	 */
	final MathSideCountWorld.CheckPhase outer;

	ClickSoundListener (MathSideCountWorld.CheckPhase outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(Entity entity, float x, float y) {
		SoundEffects.CLICK.play(outer.world.game);
	}

}
