/*
 * On door 0's first animation event, starts the world's walk-in, then clears door 0's listener so
 * later events don't repeat it.
 */
package com.obmebex.ai.english.game.word.identify.verb;

import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationEventListener;

class DoorsOpenedListener implements AnimationEventListener {

	final WordIdentifyVerbWorld world;
	
	DoorsOpenedListener(WordIdentifyVerbWorld world) {
		this.world = world;
	}
	
	@Override
	public void onEvent(AnimationEntity entity, String name, String e) {
		world.walkActorsIn();
		world.doors[0].setEventListener((AnimationEventListener) null);
	}
}
