/*
 * A wrong-phase click listener that plays the wrong sound and then has the world play the
 * instruction given at construction, so each counter can carry its own spoken hint.
 */
package com.obmebex.ai.english.game.math.side.count;

import com.obmebex.ai.english.SoundEffects;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.media.MediaAction;

import engine.framework.base.input.touch.ClickListener;

class CounterClickSpawnListener extends ClickListener {

	final MathSideCountWorld.WrongPhase outer;
	final MediaAction sound;

	CounterClickSpawnListener (MathSideCountWorld.WrongPhase outer, MediaAction sound) {
		this.outer = outer;
		this.sound = sound;
	}

	@Override
	public void onClick(Entity entity, float x, float y) {
		SoundEffects.WRONG.play(outer.world.game);
		outer.world.playInstructions(sound);
	}

}
