/*
 * A click listener attached to a placed item that plays the click sound, reaching the game through
 * the drop target's move phase.
 */
package com.obmebex.ai.english.game.math.side.count;

import com.obmebex.ai.english.SoundEffects;
import com.obmebex.gdx.entity.Entity;

import engine.framework.base.input.touch.ClickListener;

class DropSoundListener extends ClickListener {

	final ItemDropTarget outer;

	DropSoundListener (ItemDropTarget outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(Entity entity, float x, float y) {
		SoundEffects.CLICK.play(outer.world.world.game);
	}

}
