/*
 * Runs a select-the-right-items round: one entity list is split by a predicate into correct and
 * wrong groups, and every entity gets a press/release visual plus a click handler for its group. A
 * wrong click disables the entity, plays the wrong effect, then re-enables it. A correct click
 * disables the entity, parks it in the pending list while the correct effect plays, and then moves
 * it to the finished list. A polled condition calls finish once the finished count equals the
 * correct count. finish strips all listeners, waits for the effects to fade out, and completes the
 * stage.
 */
package com.obmebex.ai.english.dragmatch;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.AnimationNames;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.util.CollectionUtil;

import com.obmebex.gdx.condition.Condition;

import engine.framework.base.callback.AnimationCallback;
import engine.framework.base.function.EntityCallback;
import engine.framework.base.function.Predicate;
import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.entity.effect.EntityColor;
import engine.framework.base.touch.handler.EntityZOrder;
import engine.framework.base.touch.handler.TouchListener;
import engine.framework.base.effect.motion.ShakeEffect;

import java.util.List;

/**
 * 分组点选任务实现类
 */
public class DragGroupTask<T extends Entity> extends GameStage {

	/**
	 * Keys for each entity's own press handlers, stored as entity properties in onStart and read
	 * back by applyPressEffect and onEntityReleased; calling either before onStart finds no
	 * handler.
	 */
	public static final String SCALE_HANDLER_KEY = "scale_handler";
	public static final String Z_ORDER_HANDLER_KEY = "z_order_handler";

	/**
	 * Feedback for a correct pick. Implementations must eventually run r, because r is what moves
	 * the target from pending to finished; if r never runs, the round never completes.
	 */
	public interface SpineEffect<T> {

		public void play(T target, Runnable r);

	}

	/**
	 * Feedback for a wrong pick; r re-enables the target, so an implementation that skips r leaves
	 * that entity unclickable.
	 */
	public interface TweenEffect<T> {

		public void play(T target, Runnable r);

	}

	private EntityList<T> entities;
	private Predicate<? super T> filter;
	/**
	 * Correct entities whose effect has finished; only this count drives completion.
	 */
	private List<T> finishedEntities;
	/**
	 * Correct entities already clicked whose effect is still playing; counted only when deciding
	 * to lock touch.
	 */
	private List<T> pendingEntities;
	/**
	 * Created in onStart, so the default correct effect, which adds its animation here, must only
	 * play after onStart.
	 */
	protected EntityList<Entity> effectEntities;
	protected SpineEffect<T> spineEffect;
	protected TweenEffect<T> tweenEffect;

	public DragGroupTask(JadeWorld world, List<T> entities, Predicate<? super T> filter) {
		this(world, new EntityList<T>(entities), filter);
	}

	public DragGroupTask(JadeWorld world, T[] entities, Predicate<? super T> filter) {
		this(world, new EntityList<T>(entities), filter);
	}

	public DragGroupTask(final JadeWorld world, final EntityList<T> entities, final Predicate<? super T> filter) {
		super(world);

		this.entities = entities;
		this.filter = filter;

		this.spineEffect = new SpineEffect<T>() {
			@Override
			public void play(T target, final Runnable r) {
				SoundEffects.CORRECT.play(world.getAssets());
				SoundEffects.CORRECT_EFFECT.play(world.getAssets());
				SpineAnimationEntity animation = AnimationNames.CORRECT.play(world.getAssets(), target.getAnchorPosition(),
						new AnimationCallback<SpineAnimationEntity>() {
							@Override
							public void onComplete(SpineAnimationEntity entity) {
								r.run();
							}
						});
				// Sizes the animation to 1.25 times the target per axis: a 200-wide target and a
				// 400-wide animation give 200 / 400 * 1.25 = 0.625.
				animation.setScale(target.getWidth() / animation.getWidth() * 1.25f, target.getHeight()
						/ animation.getHeight() * 1.25f);
				DragGroupTask.this.effectEntities.add(animation);
			}
		};

		this.tweenEffect = new TweenEffect<T>() {
			@Override
			public void play(T target, final Runnable r) {
				SoundEffects.WRONG.play(world.getAssets());
				// The callback runs r when the shake tween ends, which re-enables the target in
				// onWrongSelected.
				new ShakeEffect(15, 6, 0.5f, 1).start(target, world.getTweenManager()).setCallback(new TweenCallback() {
					@Override
					public void onEvent(int eventType, BaseTween<?> source) {
						r.run();
					}
				});

			}
		};
	}

	@SuppressWarnings("unchecked")
	public DragGroupTask(JadeWorld world, EntityList<T> correct, EntityList<T> wrong) {
		// Merges both lists into one; the filter is membership in correct, so every entity from
		// correct counts as correct and the rest as wrong.
		this(world, new EntityList<T>(CollectionUtil.concat(new List[] {correct, wrong})), correct::contains);
	}

	public DragGroupTask(JadeWorld world, T correct, T... wrong) {
		this(world, new EntityList<T>(correct), new EntityList<T>(wrong));
	}

	public DragGroupTask(JadeWorld world, T correct, EntityList<T> wrong) {
		this(world, new EntityList<T>(correct), new EntityList<T>(wrong));
	}

	@Override
	public void onStart() {
		// Lists are rebuilt on every start, so a restarted stage begins with no progress.
		finishedEntities = new EntityList<T>();
		pendingEntities = new EntityList<T>();
		effectEntities = new EntityList<Entity>();

		parent.enableTouch();

		// The wrong group is everything the filter rejected; the two groups together cover the
		// entity list.
		final EntityList<T> correctEntities = this.entities.filter(this.filter);
		final EntityList<T> wrongEntities = this.entities.exclude(correctEntities);

		// 设置按下动画
		for (final T e : this.entities) {
			e.setProperty(SCALE_HANDLER_KEY, new EntityColor(1.2f));
			e.setProperty(Z_ORDER_HANDLER_KEY, new EntityZOrder(0));
			e.addComponent(new TouchListener() {
				@Override
				public void onTouchDown(Entity entity, float x, float y) {
					DragGroupTask.this.onEntityPressed(e);
				}

				@Override
				public void onTouchUp(Entity entity, float x, float y) {
					DragGroupTask.this.onEntityReleased(e);
				}
			});
		}

		// 设置正确动画
		for (final Entity entity : correctEntities) {
			entity.addComponent(new ClickListener() {
				@Override
				public void onClick(Entity _entity) {
					DragGroupTask.this.onCorrectSelected((T)entity, correctEntities);
				}
			});
		}


		// 设置错误动画
		for (final Entity entity : wrongEntities) {
			entity.addComponent(new ClickListener() {
				@Override
				public void onClick(Entity _entity) {
					DragGroupTask.this.onWrongSelected((T)entity);
				}
			});
		}

		parent.runWhen(new Condition() {
			@Override
			public boolean value() {
				// With no correct entities this is 0 == 0, so the stage finishes as soon as the
				// condition is first checked.
				return finishedEntities.size() == correctEntities.size();
			}
		}, new Runnable() {
			@Override
			public void run() {
				finish();
			}
		});
	}

	public void finish() {
		// 清除事件
		this.entities.apply(Entity::clearComponents);

		fadeOutEffects(new Runnable() {
			@Override
			public void run() {
				DragGroupTask.this.complete();
			}
		});
	}

	public List<T> getEntities() {
		return entities;
	}

	public EntityList<Entity> getEffectEntities() {
		return effectEntities;
	}

	public void onEntityPressed(T target) {
		applyPressEffect(target);
		playTouchSound(target);
	}

	public void playTouchSound(T target) {
		SoundEffects.TOUCH.play(parent.getAssets());
	}

	protected void onCorrectSelected(final T target, EntityList<T> correctEntities) {
		// Disabling at once keeps the same correct entity from being counted twice by repeated
		// clicks.
		target.disable();
		pendingEntities.add(target);

		// Locks touch once the last correct entity is clicked, even though its effect is still
		// playing: with 3 correct, 2 finished and 1 pending, 2 + 1 == 3.
		if (this.finishedEntities.size() + this.pendingEntities.size() == correctEntities.size()) {
			this.parent.disableTouch();
		}

		playCorrectEffect(target, new Runnable() {
			@Override
			public void run() {
				// Moving the target to finished is what lets the runWhen condition become true.
				pendingEntities.remove(target);
				finishedEntities.add(target);
			}
		});
	}

	protected void onWrongSelected(final T target) {
		target.disable();
		this.playWrongEffect(target, new Runnable() {
			@Override
			public void run() {
				target.enable();
			}
		});
	}

	public void playCorrectEffect(T target, Runnable r) {
		// With the effect set to null, r runs synchronously, so the target counts as finished at
		// once.
		if (spineEffect != null) {
			spineEffect.play(target, r);
		} else {
			r.run();
		}
	}

	public void playWrongEffect(T target, Runnable r) {
		if (tweenEffect != null) {
			tweenEffect.play(target, r);
		} else {
			r.run();
		}
	}

	public void setSpineEffect(SpineEffect<T> effect) {
		spineEffect = effect;
	}

	public void setTweenEffect(TweenEffect<T> effect) {
		tweenEffect = effect;
	}

	public void fadeOutEffects(final Runnable r) {
		this.effectEntities.visit(new EntityCallback.Visitor<Entity>() {
			@Override
			public void visit(Entity entity, int index, int index2) {
				entity.tweenOrigin(0, 0.5f);
			}
		});

		// Waits 0.5 s after starting the effect tweens before running r; r may be null.
		this.parent.runLater(new Runnable() {
			@Override
			public void run() {
				if (r != null) {
					r.run();
				}
			}
		}, 0.5f);
	}

	/**
	 * Calls the stored handlers directly, passing -1 coordinates rather than a touch point.
	 */
	public void applyPressEffect(T target) {
		((EntityColor)target.getProperty(SCALE_HANDLER_KEY)).onTouchDown(target, -1, -1);
		((EntityZOrder)target.getProperty(Z_ORDER_HANDLER_KEY)).onTouchDown(target, -1, -1);
	}

	protected void onEntityReleased(T target) {
		((EntityColor)target.getProperty(SCALE_HANDLER_KEY)).onTouchUp(target, -1, -1);
		((EntityZOrder)target.getProperty(Z_ORDER_HANDLER_KEY)).onTouchUp(target, -1, -1);
	}


	/**
	 * The entities to pick from, right and wrong (getEntities), e.g. for a key focus.
	 */
	public EntityList<T> getTargets() {
		return entities;
	}
}
