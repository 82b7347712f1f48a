/*
 * Shows a looping horizontal carousel of texture regions, with a cursor marking the region in
 * view. Drawing places the cursor's region and its two neighbours side by side, shifted by value,
 * and clips each one to the entity's bounds. A touch drag sets value directly. On release, or from
 * the scroll methods, value is tweened one full width left or right; then value returns to 0 and
 * the cursor steps, so the neighbour now in view becomes the centre with no jump. The entity
 * serves as its own tween accessor for value.
 */
package com.obmebex.ai.english.framework.element.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenAccessor;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.util.RandomUtil;

import engine.framework.base.input.touch.ClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BasePartialEntity extends Entity implements TweenAccessor<BasePartialEntity> {

	/**
	 * Direction codes: LEFT advances the cursor by one and RIGHT moves it back by one.
	 */
	public static final int LEFT = 2;
	public static final int RIGHT = 3;
	private static final int VALUE = 1;
	/**
	 * Divides the remaining slide distance in pixels to give the tween duration.
	 */
	private static final float SWITCH_SPEED = 2500;
	
	private List<TextureRegion> data = new ArrayList<TextureRegion>();
	private JadeWorld world;
	/**
	 * Horizontal scroll offset in pixels: 0 at rest, and between -width and +width while dragging
	 * or sliding.
	 */
	private float value;
	private int cursor;
	private int direction;
	/**
	 * overlap, dynamic and view are reused on every draw. view is the entity's bounds, dynamic is
	 * the strip being drawn and overlap is their intersection.
	 */
	private Rectangle overlap;
	private Rectangle dynamic;
	private Rectangle view;
	private float touchDownX;

	public BasePartialEntity(JadeWorld world, float x, float y, float width, float height, TextureRegion ... data) {
		super(x, y, width, height);
		this.world = world;
		overlap = new Rectangle();
		// value is still 0 at this point; drawRegion resets dynamic's x before each use anyway.
		dynamic = new Rectangle(getX()+value-getWidth(), getY(), getWidth(), getHeight());
		view = new Rectangle(getX(), getY(), getWidth(), getHeight());
		this.data.addAll(Arrays.asList(data));
		cursor = 0;
		direction = 0;
		addComponent(new ClickListener() {
			@Override
			public void onTouchDown(Entity entity, float x, float y) {
				touchDownX = x;
			}

			@Override
			public void onTouchDrag(Entity entity, float x, float y) {
				// Only positions inside the horizontal bounds update value, so dragging outside
				// keeps the last offset.
				if (x > getX() && x < getX()+getWidth()) {
					value = x - touchDownX;
				}
			}

			@Override
			public void onTouchUp(Entity entity, float x, float y) {
				if (x > getX() && x < getX()+getWidth()) {
					value = x - touchDownX;
				}
				// A release with value 0, such as a plain tap, counts as LEFT and still slides a
				// full step.
				direction = value>0? RIGHT : LEFT;
				slideByDirection(new Runnable() {
					@Override
					public void run() {
						onSwitchEnd();
					}
				});
			}
		});
	}
	
	/**
	 * Appends a region to the loop; it joins the wrap-around right away.
	 */
	public void addUpdater(TextureRegion data) {
		this.data.add(data);
	}
	
	@Override
	public void setValues(BasePartialEntity target, int tweenType, float[] values) {
		// The tween type is ignored because value is the only tweened field.
		this.value = values[0];
	}

	@Override
	public int getValues(BasePartialEntity target, int tweenType, float[] values) {
		values[0] = value;
		// VALUE serves both as the tween type passed to Tween.to and as the count of values
		// written here.
		return VALUE;
	}
	
	protected void onSwitchEnd() {
		
	}
	
	private void onSwitchComplete() {
		// value returns to 0 at the same moment the cursor steps, so the neighbour that slid in is
		// drawn in the centre slot with no visible jump.
		value = 0;
		switch (direction) {
		case LEFT: 
			cursor = wrapIndex(1);
			break;
		case RIGHT: 
			cursor = wrapIndex(-1);
			break;
		}
	}
	
	private int wrapIndex(int index) {
		int position = cursor + index;
		// Wraps the index into 0..size-1. With 3 regions, cursor 0 and index -1: (3 + (-1 % 3)) %
		// 3 = 2. An empty list makes the modulo throw ArithmeticException, so at least one region
		// is required.
		position = position >= 0 ? position % data.size() : (data.size() + (position % data.size())) % data.size();
		return position;
	}
	
	public int getCursor() {
		return cursor;
	}
	
	public List<TextureRegion> getRegions() {
		return data;
	}
	
	public void scrollAuto(Runnable onComplete) {
		scrollRandomly(onComplete, RandomUtil.nextBoolean() ? LEFT : RIGHT);
	}
	
	public void scrollRandomly(Runnable onComplete, int direction) {
		// The number of steps comes from RandomUtil.randomInt(3, 6).
		int rolls = RandomUtil.randomInt(3, 6);
		stepSwitch(rolls, 0, direction, onComplete);
	}
	
	/**
	 * Steps count times in a random direction; a count of 0 runs onComplete at once.
	 */
	public void scrollBack(Runnable onComplete, int count) {
		stepSwitch(count, 0, RandomUtil.nextBoolean() ? LEFT : RIGHT, onComplete);
	}
	
	private void stepSwitch(final int limit, final int count, final int direction, final Runnable listener) {
		// Each slide's completion calls the next step with count + 1. The listener runs once when
		// count reaches limit, so a limit of 0 or less runs it immediately.
		if (count >= limit) {
			if (listener != null) listener.run();
			return;
		}
		
		// Stored on the field so that onSwitchComplete steps the cursor the same way.
		this.direction = direction;
		slideByDirection(new Runnable() {
			@Override
			public void run() {
				stepSwitch(limit, count+1, direction, listener);
			}
		});
	}

	private void animateSwitch(float start, float end, final Runnable listener) {
		// The duration is start / SWITCH_SPEED. For example, width 500 with value -100 slides 400
		// pixels in 400 / 2500 = 0.16. The callback steps the cursor before the listener runs, so
		// the listener sees the new cursor.
		Tween.to(this, VALUE, start/SWITCH_SPEED).target(end).ease(aurelienribon.tweenengine.equations.Linear.INOUT).start(world.getTweenManager())
		.setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				onSwitchComplete();
				if (listener != null) listener.run();
			}
		});
	}
	
	private void slideByDirection(Runnable onComplete) {
		switch (direction) {
		case LEFT: 
			slideLeft(onComplete);
			break;
		case RIGHT: 
			slideRight(onComplete);
			break;
		}
	}
	
	private void slideLeft(Runnable onComplete) {
		// The remaining distance is width + value. value tweens down to -width, which brings the
		// right neighbour fully into view.
		animateSwitch(getWidth()+value, -getWidth(), onComplete);
	}

	private void slideRight(Runnable onComplete) {
		// The remaining distance is width - value. value tweens up to +width, which brings the
		// left neighbour into view.
		animateSwitch(getWidth()-value, getWidth(), onComplete);
	}
	
	@Override
	public void updateSelf(float delta) {
	}

	@Override
	public void drawSelf(Batch batch) {	
		// The strips sit at offsets value, value + w and value + 2w, and dynamic's x is x + offset
		// - width. At value 0 the left region lies just left of the bounds, the centre fills them
		// and the right region lies just right. The strips abut exactly only when each region's
		// width equals the entity width.
		TextureRegion dleft = data.get(wrapIndex(-1));
	    TextureRegion dcenter = data.get(wrapIndex(0));
		TextureRegion dright = data.get(wrapIndex(1));
		
		drawRegion(dleft, value, batch);
		drawRegion(dcenter, value+dcenter.getRegionWidth(), batch);
		drawRegion(dright, value+dcenter.getRegionWidth()+dright.getRegionWidth(), batch);
	}
	
	private void drawRegion(TextureRegion player, float scroll, Batch batch) {
		dynamic.setX(getX()+scroll-getWidth());
		// Reset so that when a strip misses the view, intersectRectangles leaves overlap at zero
		// size and nothing visible is drawn.
		overlap.set(0, 0, 0, 0);
		Intersector.intersectRectangles(view, dynamic, overlap);
		// Source x = region x + overlap.x - dynamic.x picks the visible slice of the region, so a
		// strip half out of view draws only its visible half.
		batch.draw(player.getTexture(), overlap.x, // 绘制位置
		       overlap.y, overlap.getWidth(), overlap.getHeight(),
		       player.getRegionX() + (int)(overlap.x - dynamic.getX()), player.getRegionY(), // 纹理截取位置
		       (int) overlap.getWidth(), (int) overlap.getHeight(), false, true); // 垂直翻转
	}

}
