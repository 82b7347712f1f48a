/*
 * Plays a hand-guide Spine animation over each target so the target seems to slide in or out in
 * one of eight directions, then ends the stage. The constructor turns its argument into the
 * targets list, and the setters must run before onStart. For each target, onStart makes a hand
 * animation and scales its control bone to the target's size. It then binds the target, or an
 * ItemContainer's object and items, to the hand's bones through BoneFollowListener and plays the
 * clip named for the direction. When the clip completes, the hand is removed, the followers'
 * actions are cleared, and finish runs, reaching complete through finishAfterFade.
 */
package com.obmebex.ai.english.effect;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.widget.ItemContainer;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.LayeredEntity;
import com.obmebex.gdx.entity.listener.BoneFollowListener;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.jade.GameStage;

import engine.framework.base.function.EntityAction;
import engine.framework.base.function.EntityCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 展示一个可拖动或可点击物体时的滑动特效，带有可调节的z-order
 */
public class ItemSlideGuide<T extends Entity> extends GameStage {
	/**
	 * 物体从上方进入
	 */
	public static final int IN_TOP = 11;

	/**
	 * 物体从左侧进入
	 */
	public static final int IN_LEFT = 12;

	/**
	 * 物体从下方进入
	 */
	public static final int IN_BOTTOM = 13;

	/**
	 * 物体从右侧进入
	 */
	public static final int IN_RIGHT = 14;

	/**
	 * 物体向上离开
	 */
	public static final int OUT_TOP = 21;

	/**
	 * 物体向左离开
	 */
	public static final int OUT_LEFT = 22;

	/**
	 * 物体向下离开
	 */
	public static final int OUT_BOTTOM = 23;

	/**
	 * 物体向右离开
	 */
	public static final int OUT_RIGHT = 24;

	/**
	 * 基于800x800的动画大小
	 */
	private static final float REFERENCE_WIDTH = 800;
	/**
	 * Only REFERENCE_WIDTH is read: it divides the target's extent to give the control bone's
	 * height, so a target 800 wide gives 1.0 and one 400 wide gives 0.5.
	 */
	private static final float REFERENCE_HEIGHT = 800;

	/**
	 * Boxed so that null means unset; onStart then fills it from the first target and keeps that
	 * value for every later target.
	 */
	private Integer zOrder;
	private String animationPath;
	// 拖动动画
	protected SpineAnimationEntity handAnimation;
	/**
	 * Must be one of the IN_ or OUT_ constants; any other value leaves the clip name null, so no
	 * clip plays and finish is never reached for that target.
	 */
	private int direction;

	protected List<T> targets;

	// Clips still playing; finish runs when the last one completes.
	private int pendingClips;

	/**
	 * @param world 世界
	 * @param direction 手指动画效果
	 * @param target 拖动的物体
	 */
	public ItemSlideGuide(JadeWorld world, int direction, Object target) {
		super(world);
		this.direction = direction;

		// A List is kept as given, with no copy or element check; an argument that is neither a
		// List nor an Entity leaves targets null, and onStart iterates it unchecked.
		if (target instanceof List<?>) {
			this.targets = (List<T>) target;
		} else if (target instanceof Entity) {
			this.targets = Arrays.asList((T) target);
		}
	}

	/**
	 * @param world 世界
	 * @param targets 拖动的物体
	 */
	@SafeVarargs
	public ItemSlideGuide(JadeWorld world, int direction, T... targets) {
		// The varargs are wrapped in a list and go through the Object constructor's List branch.
		this(world, direction, Arrays.asList(targets));
	}

	/**
	 * Stores the value as the z-order for every hand animation, which stops onStart from reading
	 * it from the first target.
	 */
	public ItemSlideGuide setPointer(int pointer) {
		this.zOrder = pointer;
		return this;
	}

	/**
	 * 设置自定义动画
	 */
	public ItemSlideGuide setAnimationPath(String animationPath) {
		this.animationPath = animationPath;
		return this;
	}

	// 结束前调用，默认直接执行
	public void finishAfterFade(Runnable finish) {
		finish.run();
	}

	@Override
	public void onStart() {
		prepare();

		pendingClips = targets.size();

		for (T target : targets) {
			target.setActive(true);

			// Read only while still null, so only the first target decides it; a LayeredEntity
			// gives its base z-order rather than its current one.
			if (zOrder == null) {
				zOrder = target instanceof LayeredEntity ? ((LayeredEntity) target).getBaseZOrder() : target.getZOrder();
			}

			boolean isItemContainer = (target instanceof ItemContainer);

			if (isItemContainer) {
				((ItemContainer) target).prepareItems();
			}

			// Without a custom path every hand loads the same default skeleton.
			if (animationPath == null) {
				handAnimation = new SpineAnimationEntity(stage.getAssets().loadSkeleton("aienglish/spine/hand_1.skel"));
			} else {
				handAnimation = new SpineAnimationEntity(stage.getAssets().loadSkeleton(animationPath));
			}

			handAnimation.setPositionVector(target.getAnchorPosition());
			handAnimation.setZOrder(zOrder);

			// Vertical directions use the target's height and horizontal ones its width; IN_TOP on
			// a 200x400 target gives 400 / 800 = 0.5.
			float width = (direction == IN_TOP || direction == IN_BOTTOM
					|| direction == OUT_TOP || direction == OUT_BOTTOM)
					? target.getHeight() : target.getWidth();

			handAnimation.getBone("control").setScale(width / REFERENCE_WIDTH);

			stage.add(handAnimation);

			String animationName = null;

			switch (direction) {
			case IN_TOP:
				animationName = "in_top";
				break;
			case IN_LEFT:
				animationName = "in_left";
				break;
			case IN_BOTTOM:
				animationName = "in_bottom";
				break;
			case IN_RIGHT:
				animationName = "in_right";
				break;
			case OUT_TOP:
				animationName = "out_top";
				break;
			case OUT_LEFT:
				animationName = "out_left";
				break;
			case OUT_BOTTOM:
				animationName = "out_bottom";
				break;
			case OUT_RIGHT:
				animationName = "out_right";
				break;
			}

			if (animationName != null) {
				// Copied to a final local because the handAnimation field is overwritten on the
				// next pass, and each callback must remove its own hand.
				final SpineAnimationEntity hand = handAnimation;
				handAnimation.playMain(animationName).onComplete(new Runnable() {

					@Override
					public void run() {
						stage.remove(hand);

						// Clears actions on exactly the entities that were bound to the bones
						// below, matching the ItemContainer split made there.
						if (target instanceof ItemContainer) {
							Entity object = ((ItemContainer) target).getObject();
							ArrayList<Entity> items = ((ItemContainer) target).getItems();
							object.clearActions();
							items.forEach(Entity::clearActions);
						} else {
							target.clearActions();
						}

						// Reached once for each target whose clip completes; only the last one finishes.
						if (--pendingClips == 0) {
							ItemSlideGuide.this.finish();
						}
					}

				});
			}

			// Advances the skeleton by zero time so its bones are posed before the followers below
			// are bound to them.
			handAnimation.update(0.0F);

			if (isItemContainer) {
				ItemContainer itemContainer = (ItemContainer) target;
				final Entity object = itemContainer.getObject();
				final ArrayList<Entity> items = itemContainer.getItems();

				// Read before any listener is attached. Each item's offset is its anchor minus
				// this one, so an item at (120, 80) with the object at (100, 50) follows the items
				// bone offset by (20, 30).
				Vector2 objectAnchorPosition = object.getAnchorPosition();
				object.setListener(
						new BoneFollowListener(handAnimation.getBone("object"))
								.setFlags(new int[]{210}).setAlign(object.getAlignedSize(Entity.CENTER)));

				for (Entity item : items) {
					item.setListener(
							new BoneFollowListener(handAnimation.getBone("items"))
									.setFlags(new int[]{210}).setAlign(Entity.CENTER)
									.setOffset(item.getAnchorPosition().cpy().sub(objectAnchorPosition.cpy())));
				}
			} else {
				// An EntitySet is added to the stage if it is absent, then follows the object bone
				// just as a plain entity does.
				if (target instanceof EntitySet) {
					if (!stage.getEntities().contains(target)) {
						stage.add(target);
					}
					target.setListener(
							new BoneFollowListener(handAnimation.getBone("object")).setFlags(new int[]{210}).setAlign(target.getAlignedSize(Entity.CENTER)));
				} else {
					target.setListener(
							new BoneFollowListener(handAnimation.getBone("object")).setFlags(new int[]{210}).setAlign(target.getAlignedSize(Entity.CENTER)));
				}
			}
		}


	}

	public void finish() {
		finishAfterFade(new Runnable() {

			@Override
			public void run() {
				ItemSlideGuide.this.complete();
			}

		});
	}

	/**
	 * A sound that plays when the slide starts.
	 */
	public ItemSlideGuide<T> setSounds(final com.obmebex.gdx.media.AudioAsset sound) {
		world.waitUntil(this::isRunning, () -> sound.play(world.getGame()));
		return this;
	}

	/**
	 * A voice (the instruction) that plays when the slide starts; none when null.
	 */
	public ItemSlideGuide<T> setHint(com.obmebex.gdx.media.MediaAction hint) {
		if (hint != null) {
			world.waitUntil(this::isRunning, () -> world.playMedia(hint));
		}
		return this;
	}

	/**
	 * The sounds that play when the slide starts.
	 */
	public ItemSlideGuide<T> setSounds(final com.obmebex.gdx.media.MediaAsset[] sounds) {
		world.waitUntil(this::isRunning, () -> {
			for (com.obmebex.gdx.media.MediaAsset sound : sounds) {
				sound.play(world.getGame());
			}
		});
		return this;
	}

	/** Sets the targets up before the guide reads them; the guides that fill them override it. */
	public void prepare() {
	}
}
