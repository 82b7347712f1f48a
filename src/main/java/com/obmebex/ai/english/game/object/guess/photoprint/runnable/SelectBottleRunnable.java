/*
 * Sound task that plays the bottle's "in" animation at three times speed, and only when it
 * completes registers a hint entity pointing at targetPosition, enables the bottle and activates
 * interaction. The first drag end on the bottle, wherever it lands, freezes the animation, puts
 * the bottle back where it stood at construction, disables it, locks the interaction manager and
 * completes the task.
 */
package com.obmebex.ai.english.game.object.guess.photoprint.runnable;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.framework.flow.task.SoundTask;
import com.obmebex.ai.english.framework.interactive.BaseInteractEntity;
import com.obmebex.ai.english.framework.interactive.action.InteractionAction;
import com.obmebex.ai.english.framework.interactive.action.PointAction;
import com.obmebex.ai.english.game.object.guess.photoprint.ObjectGuessPhotoprintGame;
import com.obmebex.ai.english.game.object.guess.photoprint.ObjectGuessPhotoprintWorld;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.touch.drag.DragListener;

public class SelectBottleRunnable extends SoundTask {

	private SpineAnimationEntity bottle;
	private ObjectGuessPhotoprintWorld world;
	private Vector2 originalPosition;
	private Vector2 targetPosition;

	public SelectBottleRunnable(SpineAnimationEntity bottle , Vector2 targetPosition) {
		this.bottle = bottle;
		this.world = ObjectGuessPhotoprintGame.getInstance().getWorld();
		// A copy, so later moves of the bottle do not change the position restored on drag end.
		originalPosition = bottle.getPosition().cpy();
		this.targetPosition = targetPosition;
	}


	@Override
	public void execute() {

		final BaseInteractEntity interactEntity = new BaseInteractEntity() {
			@Override
			public InteractionAction getInteractionAction() {
				return new PointAction(targetPosition);
			}
		};

		bottle.playMain("in" , false);
		bottle.setTimeScale(3.0f);
		bottle.setAnimationListener(new AnimationListener() {
			@Override
			public void onComplete(AnimationEntity animationEntity) {
				world.addInteractEntity(interactEntity);
				bottle.setEnabled(true);
				world.getInteractionManager().activate();
			}
		});
		bottle.play();

		bottle.addComponent(new DragListener() {
			@Override
			public void onDragEnd(Entity entity, float x, float y, float stageX, float stageY, float fromStageX, float fromStageY) {
				// Time scale 0 halts the animation where it is.
				bottle.setTimeScale(0.0f);
				bottle.setPositionVector(originalPosition);
				bottle.setEnabled(false);
				// The manager is locked before finishInteraction runs for the hint entity.
				world.getInteractionManager().setLocked(true);
				world.getInteractionManager().finishInteraction(interactEntity);
				finish();
			}
		});
	}
}
