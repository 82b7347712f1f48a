/*
 * Runs a line-matching round between a left and a right group of entities. setupDraggable gives
 * every entity an anchor sprite and shares one touch listener and one drag listener between the
 * entity and its anchor. A touch highlights the opposite group and starts a rubber-band line.
 * Dropping the line on an enabled entity of the opposite group, or on its anchor, either links the
 * pair for good when their match keys are equal or flashes a red line. The enlarged flag pairs
 * each highlight with one release. A polled condition calls finish, which strips listeners and
 * completes the stage after 0.5 s.
 */
package com.obmebex.ai.english.dragmatch;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.shape.LineEntity;
import com.obmebex.gdx.shape.LineShape;
import com.obmebex.gdx.touch.drag.DragListener;

import engine.framework.base.function.EntityCallback;
import engine.framework.base.touch.handler.TouchListener;

import java.util.HashMap;
import java.util.List;

/**
 * 连线任务
 */
public class LineMatchTask<T extends Entity> extends GameStage {
	/**
	 * Each entity is only matched against the other group.
	 */
	private EntityList<T> leftEntities, rightEntities;
	/**
	 * Maps every entity to its anchor sprite; filled by setupDraggable, so lookups before onStart
	 * fail.
	 */
	private HashMap<T, SpriteEntity> sprites;
	/**
	 * True while one highlight is active; blocks a second highlight until releaseEntity runs.
	 */
	private boolean enlarged;

	/**
	 * The single in-progress drag line and its marker; each touch down replaces them, and touch up
	 * removes them.
	 */
	private SpriteEntity dragSprite;
	private LineEntity dragLine;

	private TextureRegion dragTexture, normalTexture, highlightTexture, matchedTexture, wrongTexture;

	/** 动画绘制顺序 */
	public static final int LINE_Z_ORDER = 599;
	/**
	 * Z orders 599 < 600 < 601 draw lines under anchors and the drag marker on top.
	 */
	public static final int ANCHOR_Z_ORDER = 600;
	public static final int DRAG_Z_ORDER = 601;

	private static final float ANCHOR_OFFSET = 30f;
	private static final float LINE_WIDTH = 15;

	private static final Color CORRECT_LINE_COLOR = new Color(0xffe400ff);
	private static final Color WRONG_LINE_COLOR = new Color(0xff0000ff);

	/**
	 * Property key holding each entity's and anchor's resting scale, which releaseEntity scales
	 * back to.
	 */
	private static final String SCALE_KEY = "scale";

	public LineMatchTask(JadeWorld world, EntityList<T> leftEntities, EntityList<T> rightEntities,
						 TextureRegion dragTexture, TextureRegion normalTexture, TextureRegion matchedTexture,
						 TextureRegion highlightTexture, TextureRegion wrongTexture) {
		super(world);
		this.leftEntities = leftEntities;
		this.rightEntities = rightEntities;
		this.dragTexture = dragTexture;
		this.normalTexture = normalTexture;
		this.highlightTexture = highlightTexture;
		this.matchedTexture = matchedTexture;
		this.wrongTexture = wrongTexture;
	}

	public HashMap<T, SpriteEntity> getSprites() {
		return sprites;
	}

	public boolean isComplete() {
		// Only the left group is checked; the right group is not consulted.
		return leftEntities.allMatch(EntityStateCondition.INSTANCE);
	}

	private void applyNormalTexture(SpriteEntity spriteEntity) {
		spriteEntity.setTexture(normalTexture);
	}

	private void applyMatchedTexture(SpriteEntity spriteEntity) {
		spriteEntity.setTexture(matchedTexture);
	}

	private void applyHighlightTexture(SpriteEntity spriteEntity) {
		spriteEntity.setTexture(highlightTexture);
	}

	private void applyWrongTexture(SpriteEntity spriteEntity) {
		spriteEntity.setTexture(wrongTexture);
	}


	@Override
	public void onStart() {

		SoundEffects.LINE_START.play(parent.getAssets());
		parent.enableTouch();
		// The anchor map is rebuilt on each start.
		sprites = new HashMap<>();
		enlarged = false;

		for (T e : leftEntities) {
			setupDraggable(e, rightEntities);
		}

		for (T e : rightEntities) {
			setupDraggable(e, leftEntities);
		}

		// Uses ConditionWrapper wrapping this stage as the poll condition, then calls finish.
		parent.runWhen(new ConditionWrapper(this), this::finish);
	}

	public void finish() {
		// 清除事件
		leftEntities.apply(Entity::clearComponents);
		rightEntities.apply(Entity::clearComponents);

		runAfterDelay(new Runnable() {
			@Override
			public void run() {
				LineMatchTask.this.complete();
			}
		});
	}

	private void setupDraggable(final T e, final List<T> group) {
		// Records the resting scale before any highlight, so a release restores this value and not
		// an enlarged one.
		e.setProperty(SCALE_KEY, e.getAverageScale());
		// 生成点
		final SpriteEntity f = new SpriteEntity(normalTexture);
		applyNormalTexture(f);
		// 绑定点和目标
		sprites.put(e, f);
		this.parent.addEntity(f);
		f.setZOrder(ANCHOR_Z_ORDER);
		// Puts the anchor just beyond the entity on the side facing the screen's vertical middle:
		// with height 720 and y = 100, 100 < 360 picks getAlignedY(80) + 30; otherwise it uses
		// getAlignedY(48) - 30.
		f.setCenter(e.getCenterX(),
				e.getY() < this.parent.getHeight() / 2 ? e.getAlignedY(Entity.BOTTOM) + ANCHOR_OFFSET : e
						.getAlignedY(Entity.TOP)
						- ANCHOR_OFFSET);
		f.setOrigin(0, 0.5f);
		f.setProperty(SCALE_KEY, 1f);

		// 设置连线任务事件
		// 移除点击事件
		e.clearComponents();

		// 添加点击动画事件
		TouchListener touchListener = new TouchListener() {
			@Override
			public void onTouchDown(Entity _entity, float x, float y) {
				SoundEffects.TOUCH.play(parent.getAssets());
				highlightEntity(e);
				// 创建线
				dragLine = new LineEntity(f.getCenterX(), f.getCenterY(), x,
						y, LINE_WIDTH);
				dragLine.setZOrder(LINE_Z_ORDER);
				dragLine.setColor(CORRECT_LINE_COLOR);
				parent.addEntity(dragLine);
				dragSprite = new SpriteEntity(dragTexture);
				dragSprite.setZOrder(DRAG_Z_ORDER);
				dragSprite.setCenter(x, y);
				parent.addEntity(dragSprite);
				onEntityPicked(e);
			}

			@Override
			public void onTouchUp(Entity _entity, float x, float y) {
				releaseEntity(e);
				// 移除线
				parent.removeEntity(dragLine);
				parent.removeEntity(dragSprite);
			}
		};
		// 添加拖拽动画事件
		DragListener dragListener = new DragListener() {
			@Override
			public void onDrag(Entity _entity, float x, float y, float screenX, float screenY, float deltaX, float deltaY) {
				// 设置连线
				((LineShape)dragLine.getShape()).end.set(x, y);
				dragSprite.setCenter(x, y);
			}

			@Override
			public void onDragEnd(Entity _entity, float x, float y, float screenX, float screenY, float deltaX, float deltaY) {
				// 判断两端是否匹配
				for (T e2 : group) {
					// Disabled entities have already been matched, so they can't be hit twice.
					if (!e2.isEnabled()) {
						continue;
					}
					// A hit on the entity or on its anchor counts the same.
					if (e2.containsPoint(x, y) || sprites.get(e2).containsPoint(x, y)) {
						// Keys are compared with ==, not equals.
						if (e.getMatchKey() == e2.getMatchKey()) {
							connectPair(e, e2);
						} else {
							flashWrongPair(e, e2);
						}
						// Stops at the first hit; onEntityReleased is called only when the drop
						// hits nothing.
						return;
					}
				}
				onEntityReleased(e);
			}
		};

		// The same listener objects serve the entity and its anchor, so a drag can start from
		// either.
		e.addComponent(touchListener);
		e.addComponent(dragListener);
		f.addComponent(touchListener);
		f.addComponent(dragListener);

	}

	public void onEntityPicked(T entity) {
		// DO NOTHING BY DEFAULT
	}

	public void onEntityReleased(T entity) {
		// DO NOTHING BY DEFAULT
	}

	public void runAfterDelay(final Runnable a) {
		parent.runLater(new Runnable() {
			@Override
			public void run() {
				a.run();
			}
		}, 0.5f);
	}

	/**
	 * 恢复正常动画
	 */
	public void releaseEntity(final T entity) {
		// A release without an active highlight does nothing, so unpaired touch-ups can't shrink
		// anything.
		if (!enlarged) {
			return;
		}
		
		enlarged = false;

		entity.removeFromScene();
		// Scales back to the stored resting scale over 0.1 s.
		entity.scaleTo((Float)entity.getProperty(SCALE_KEY), 0.1f)
				.ease(Linear.INOUT);
		sprites.get(entity).removeFromScene();
		sprites.get(entity).scaleTo((Float)sprites.get(entity).getProperty(SCALE_KEY), 0.1f)
				.ease(Linear.INOUT);

		// The opposite group is found by membership in leftEntities, so an entity in neither group
		// counts as right-side.
		EntityList<T> group = (leftEntities.contains(entity) ? rightEntities : leftEntities);
		group.visit(new EntityCallback.Visitor<T>() {
			@Override
			public void visit(T entity, int index, int size) {
				if (!entity.isEnabled()) {
					return;
				}
				applyNormalTexture(sprites.get(entity));
				sprites.get(entity).removeFromScene();
				sprites.get(entity).scaleTo((Float)sprites.get(entity).getProperty(SCALE_KEY), 0.1f)
						.ease(Linear.INOUT);
			}
		});
	}

	/**
	 * 强调显示
	 */
	public void highlightEntity(final T entity) {
		if (enlarged) {
			return;
		}

		enlarged = true;

		// 强调形态
		if (entity.isEnabled()) {
			// Only an enabled entity and its anchor enlarge, by 1.1 and 1.3; a matched one stays
			// put while the opposite group still lights up.
			entity.scaleTo(entity.getAverageScale() * 1.1f, 0.4f).ease(Linear.INOUT);
			sprites.get(entity).scaleTo(sprites.get(entity).getAverageScale() * 1.3f, 0.15f).ease(Linear.INOUT);
		}


		EntityList<T> group = (leftEntities.contains(entity) ? rightEntities : leftEntities);
		group.visit(new EntityCallback.Visitor<T>() {
			@Override
			public void visit(T entity, int index, int size) {
				if (!entity.isEnabled()) {
					return;
				}
				applyHighlightTexture(sprites.get(entity));
				sprites.get(entity).scaleTo(sprites.get(entity).getAverageScale() * 1.3f, 0.2f).ease(Linear.INOUT);
			}
		});
	}

	public void connectPair(final T e1, final T e2) {
		SoundEffects.CORRECT.play(parent.getAssets());
		// Disabling both entities and anchors drops them from later drop tests and highlights.
		e1.disable();
		e2.disable();
		final SpriteEntity s1 = sprites.get(e1);
		final SpriteEntity s2 = sprites.get(e2);
		applyMatchedTexture(s1);
		applyMatchedTexture(s2);
		s1.disable();
		s2.disable();
		LineEntity l = new LineEntity(s1.getAnchorPosition(), s2.getAnchorPosition(), LINE_WIDTH);
		l.setZOrder(LINE_Z_ORDER);
		l.setColor(CORRECT_LINE_COLOR);
		parent.addEntity(l);
	}

	public void flashWrongPair(T e1, T e2) {
		SoundEffects.WRONG.play(parent.getAssets());
		// Touch stays off until the fade callback restores the anchors' textures and turns it back
		// on.
		parent.disableTouch();
		final SpriteEntity s1 = sprites.get(e1);
		final SpriteEntity s2 = sprites.get(e2);
		final LineEntity l = new LineEntity(s1.getAnchorPosition(), s2.getAnchorPosition(), LINE_WIDTH);
		l.setZOrder(LINE_Z_ORDER);
		l.setColor(WRONG_LINE_COLOR);
		parent.addEntity(l);
		applyWrongTexture(s1);
		applyWrongTexture(s2);

		new EntitySet(s1, s2, l).fadeTo(0f, 0.25f).repeatYoyo(2, 0).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int eventType, BaseTween<?> source) {
				parent.removeEntity(l);
				new EntitySet(s1, s2).fadeTo(1f, 0f);
				applyNormalTexture(s1);
				applyNormalTexture(s2);
				parent.enableTouch();
			}
		});
	}

}
