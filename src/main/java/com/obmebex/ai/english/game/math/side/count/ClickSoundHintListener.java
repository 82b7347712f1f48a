/*
 * A check-phase click listener that plays the wrong sound and then the wrongOneAndThirteenCue
 * effect, both through the game of the phase's world.
 */
package com.obmebex.ai.english.game.math.side.count;

import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.gdx.entity.Entity;

import engine.framework.base.input.touch.ClickListener;

class ClickSoundHintListener extends ClickListener {

	final MathSideCountWorld.CheckPhase outer;

	ClickSoundHintListener (MathSideCountWorld.CheckPhase outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(Entity entity, float x, float y) {
		SoundEffects.WRONG.play(outer.world.game);
		AiEffects.wrongOneAndThirteenCue.play(outer.world.game);
	}

}
