/*
 * Shows a pop animation and sound on each entity in turn, spaced by interval, and shrinks each
 * entity when its pop clip fires an event. The stage completes when the last entity's pop clip
 * ends. onFinished goes through runAction, which subclasses can override.
 */
package com.obmebex.ai.english.effect;

import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.AnimationNames;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationEventListener;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.jade.GameStage;

import engine.framework.base.function.EntityCallback;

import java.util.Arrays;
import java.util.List;

/**
 * 在多个Entity上显示pop动画，使entity逻辑消失
 **/
public class EntityPopEffect<T extends Entity> extends GameStage {

	/**
	 * The delay EntityList.execute puts between visits; it is 0 when no interval is given.
	 */
	private float interval;
	private List<T> entities;

	@SafeVarargs
	public EntityPopEffect(JadeWorld world, T... list) {
		this(world, 0, list);
	}

	@SafeVarargs
	public EntityPopEffect(JadeWorld world, float interval, T... list) {
		this(world, interval, Arrays.asList(list));
	}

	public EntityPopEffect(JadeWorld world, List<T> list) {
		this(world, 0, list);
	}

	public EntityPopEffect(JadeWorld world, float interval, List<T> list) {
		super(world);
		this.interval = interval;
		this.entities = list;
	}

	@Override
	public void onStart() {
		new EntityList<T>(this.entities).execute(new EntityCallback.Visitor<T>() {

			@Override
			public void visit(final T entity, final int index, final int length) {
				// The pop is spawned at 0.7 scale on the entity's anchor and rotated to match it.
				SpineAnimationEntity pop = AnimationNames.POP.scale(0.7f).spawn(stage.getContext(), entity.getAnchorPosition());
				SoundEffects.POP.play(stage.getContext());
				pop.setRotation(entity.getRotation());
				// Runs on each event the pop clip emits, reactivating the entity and starting its
				// shrink tweens.
				pop.setEventListener(new AnimationEventListener() {
					@Override
					public void onEvent(AnimationEntity animation, String name, String message) {
						entity.setActive(true);
						entity.tweenSizeAt(entity.getAverageScale() * 0.7f, 0.25f);
						entity.tweenScaleAt(entity.getAlpha() * 0.2f, 0.35f);
					}
				});
				// Only the last visited entity's pop is tied to completion; an empty list never
				// gets here, so the stage does not complete.
				if (index == length - 1) {
					pop.setAnimationListener(new AnimationListener() {
						@Override
						public void onComplete(AnimationEntity animation) {
							EntityPopEffect.this.onFinished();
						}
					});
				}
			}
		}, this.interval);
	}

	protected void onFinished() {
		runAction(new Runnable() {
			@Override
			public void run() {
				EntityPopEffect.this.complete();
			}
		});
	}

	/**
	 * Runs the action at once by default; this is the override point before complete.
	 */
	public void runAction(Runnable action) {
		action.run();
	}
}
