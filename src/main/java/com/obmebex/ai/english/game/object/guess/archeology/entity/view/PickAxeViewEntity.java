/*
 * Pickaxe animation that plays one dig at a given point. `digAt` builds a sequence of actions that
 * runs in order: the axe moves to the point, debris spawns there, then two Spine animations play.
 * The debris is a child named "debris" of the world's effect layer, and the world removes it when
 * its "effect" animation ends.
 */
package com.obmebex.ai.english.game.object.guess.archeology.entity.view;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.framework.animation.AnimationNames;
import com.obmebex.ai.english.framework.animation.SpineSequencePlayable;
import com.obmebex.ai.english.framework.animation.tween.TweenFactory;
import com.obmebex.ai.english.framework.flow.action.ActionWrapper;
import com.obmebex.ai.english.framework.flow.action.MoveAction;
import com.obmebex.ai.english.framework.flow.action.RunAction;
import com.obmebex.ai.english.framework.stage.action.ActionSequence;
import com.obmebex.ai.english.game.object.guess.archeology.ObjectGuessArcheologyGame;
import com.obmebex.ai.english.game.object.guess.archeology.ObjectGuessArcheologyWorld;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;

public class PickAxeViewEntity extends SpineAnimationEntity implements AnimationNames {

	private ObjectGuessArcheologyWorld mWorld = ObjectGuessArcheologyGame.getInstance().getWorld();
	private SpineAnimationEntity debrisEntity;
	private Vector2 orgPosition;

	public PickAxeViewEntity(SpineAnimationEntity spineEntity) {
		super(spineEntity);
		mWorld.trackEntity((Entity) spineEntity);
		mWorld.addEntity(this);
		// Copies the position at construction, so later moves don't change the stored value.
		orgPosition = this.getPosition().cpy();
	}


	/**
	 * Looks up the same named child on every call. The end listener removes whatever entity the
	 * field holds when the animation finishes.
	 */
	private void spawnDebris(float x, float y) {
		debrisEntity = mWorld.getEffectLayer().getChild("debris");
		debrisEntity.setPosition(x, y);
		// Z order 50 places the debris against the other entities' z orders.
		debrisEntity.setZOrder(50);
		debrisEntity.playAnimation("effect", false);
		debrisEntity.setAnimationListener(new AnimationListener() {

			@Override
			public void onComplete(AnimationEntity entity) {
				mWorld.removeAnimation(debrisEntity);
			}
		});
		debrisEntity.play();
	}

	public void digAt(final float x, final float y) {
		ActionSequence animationSequence = new ActionSequence();

		// The move takes the world's dig speed as its duration and runs to (x, y), so the debris
		// appears only once the axe has arrived.
		animationSequence.add(new MoveAction(mWorld.getDigSpeed(), TweenFactory.createMoveTween(this, 0.0f,
				new Vector2(x, y))));

		animationSequence.add(new RunAction(new Runnable() {

			@Override
			public void run() {
				spawnDebris(x, y);
			}
		}));
		// "effect" plays with no follow-up name given. "effect3" comes next and passes "idle" as
		// its follow-up.
		animationSequence.add(new ActionWrapper(new SpineSequencePlayable(this, new String[] { "effect" }, null)));
		animationSequence.add(new ActionWrapper(new SpineSequencePlayable(this, new String[] { "effect3" },
				"idle")));
		animationSequence.start();
	}


}
