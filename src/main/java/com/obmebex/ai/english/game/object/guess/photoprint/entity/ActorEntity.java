/*
 * Wraps an existing Spine entity so it can be driven through the ActorAnimation calls, taking the
 * original's place in the world at the same draw order. init starts the "eye" animation repeating.
 */
package com.obmebex.ai.english.game.object.guess.photoprint.entity;

import com.obmebex.ai.english.framework.animation.actor.ActorAnimation;
import com.obmebex.ai.english.framework.animation.AnimationNames;
import com.obmebex.ai.english.game.object.guess.photoprint.ObjectGuessPhotoprintGame;
import com.obmebex.ai.english.game.object.guess.photoprint.ObjectGuessPhotoprintWorld;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;

public class ActorEntity extends SpineAnimationEntity
		implements ActorAnimation , AnimationNames {

	private ObjectGuessPhotoprintWorld mWorld = ObjectGuessPhotoprintGame.getInstance().getWorld();

	public ActorEntity(SpineAnimationEntity e) {
		super(e);
		// The source entity is removed before this wrapper is added, so the world holds only one
		// of the two.
		mWorld.removeEntity((Entity) e);
		mWorld.addEntity(this);
		this.setVisibility(INVISIBLE);
		this.setZOrder(e.getZOrder());
	}

	// Replays the animation once every 5 seconds, without end
	@Override
	public void playPeriodically(final String animationName) {
		mWorld.schedule(new Runnable() {
			@Override
			public void run() {
				// Passing false means each scheduled tick plays the animation a single time rather
				// than looping it.
				playAnimation(animationName , false);
			}
		} , 0f, 5f, -1);
	}

	@Override
	public com.esotericsoftware.spine.AnimationState.TrackEntry playOnce(String animationName) {
		return playAnimation(animationName , false);
	}

	@Override
	public void playLoop(String animationName) {
		setAnimation(animationName,true);
		play();
	}

	public void init() {
		playPeriodically("eye");
	}

	@Override
	public void onAnimation(String s) {

	}

}
