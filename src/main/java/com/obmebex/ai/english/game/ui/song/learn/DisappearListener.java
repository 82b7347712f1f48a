/*
 * One-shot click handler for a tutorial target. On the first click it detaches itself, reports the
 * click to the world, plays the fairy's exit, cancels any scheduled click task, then hides the
 * tutorial arrow and runs the callback.
 */
package com.obmebex.ai.english.game.ui.song.learn;

import com.obmebex.gdx.entity.Entity;

import engine.framework.base.input.touch.ClickListener;
import com.esotericsoftware.spine.AnimationState.AnimationStateAdapter;
import com.esotericsoftware.spine.AnimationState.TrackEntry;

class DisappearListener extends ClickListener {

	final UiSongLearnWorld world;

	final Entity entity;

	final Runnable callback;

	DisappearListener(UiSongLearnWorld world, Entity entity, Runnable callback) {
		this.world = world;
		this.entity = entity;
		this.callback = callback;
	}

	@Override
	public void onClick(Entity e) {
		// Removing itself first makes the handler fire at most once for this entity, so the
		// callback cannot run twice.
		entity.removeComponent(this);
		world.onTutorialClick();

		if (world.fairy.isVisible()) {
			world.fairy.playSequence(new String[]{"click_end"}).then("idle");
			// Reacts to Spine events: "light" shows the effect at the fairy and hides it when
			// done, and "move" places the fairy at tutorialEnterX and the world height plus
			// tutorialEnterYOffset.
			world.fairy.setEventListener((animation, animationName, event) -> {
				if (event.equals("light")) {
					world.fairyVfx.show();
					world.fairyVfx.setPositionVector(world.fairy.getPosition());
					world.fairyVfx.playOnce("effect").setListener(new AnimationStateAdapter() {
						@Override
						public void complete(TrackEntry entry) {
							world.fairyVfx.hide();
						}
					});
				} else if (event.equals("move")) {
					world.fairy.setPosition(UiSongLearnWorld.tutorialEnterX, world.getWorldHeight() + UiSongLearnWorld.tutorialEnterYOffset);
				}
			});
		}

		// Cancels the pending task so it does not fire after the target was already clicked.
		if (world.clickTask != null && world.clickTask.isScheduled()) {
			world.clickTask.cancel();
			world.clickTask = null;
		}

		// The callback waits for the disappear animation to finish; a null callback just hides the
		// arrow.
		world.tutorialArrow.playOnce("disappear").setListener(new AnimationStateAdapter() {
			@Override
			public void complete(TrackEntry entry) {
				world.tutorialArrow.hide();
				if (callback != null) {
					callback.run();
				}
			}
		});
	}
}
