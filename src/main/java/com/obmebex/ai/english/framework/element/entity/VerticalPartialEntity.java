/*
 * Shows a looping vertical column of texture regions, with a cursor on the region in view. It
 * draws that region and its two neighbours offset by value along y, each clipped to the entity's
 * bounds. A touch drag sets value; on release, or from the scroll methods, value is tweened one
 * full height up or down. Then value returns to 0 and the cursor steps. inSwitching stays true
 * from the start of each slide tween until its completion, and a release during that time is
 * ignored.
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

public class VerticalPartialEntity extends Entity implements TweenAccessor<VerticalPartialEntity> {

	/**
	 * SCROLL_TOP advances the cursor by one and SCROLL_BOTTOM moves it back by one.
	 */
	public static final int SCROLL_TOP = 4;
	public static final int SCROLL_BOTTOM = 5;
	
	private static final int VALUE = 1;
	/**
	 * Divides the remaining slide distance in pixels to give the tween duration.
	 */
	private static final float SWITCH_SPEED = 2500;
	
	private List<TextureRegion> data = new ArrayList<TextureRegion>();
	private JadeWorld world;
	/**
	 * Vertical scroll offset in pixels: 0 at rest, and tweened to -height or +height during a
	 * slide.
	 */
	private float value;
	private int cursor;
	private int direction;
	private Rectangle overlap;
	private Rectangle dynamic;
	private Rectangle view;
	private float touchDownY;
	
	/**
	 * 滚动中
	 */
	private boolean inSwitching;

	public VerticalPartialEntity(JadeWorld world, float x, float y, float width, float height, TextureRegion ... data) {
		super(x, y, width, height);
		this.world = world;
		overlap = new Rectangle();
		// drawRegion resets dynamic's y before each use, so only its x, width and height matter
		// here.
		dynamic = new Rectangle(getX(), getY()+value-getHeight(), getWidth(), getHeight());
		view = new Rectangle(getX(), getY(), getWidth(), getHeight());
		this.data.addAll(Arrays.asList(data));
		cursor = 0;
		direction = 0;
		inSwitching = false;
		addComponent(new ClickListener() {
			@Override
			public void onTouchDown(Entity entity, float x, float y) {
				setTouchDownY(y);
			}

			@Override
			public void onTouchDrag(Entity entity, float x, float y) {
				// Drags outside the vertical bounds leave value at its last in-bounds offset.
				if (y > getY() && y < getY()+getHeight()) {
				    value = y - touchDownY;
				}
			}

			@Override
			public void onTouchUp(Entity entity, float x, float y) {
				// A release during a slide is dropped, so a second tween never starts on value
				// while it is mid-flight.
				if (inSwitching) return;
				
				if (y > getY() && y < getY()+getHeight()) {
					value = y - touchDownY;
				}
				// A value of 0, such as a plain tap, picks SCROLL_TOP.
				direction = value > 0 ? SCROLL_BOTTOM : SCROLL_TOP;
				slideByDirection(new Runnable() {
					@Override
					public void run() {
						onSwitchEnd();
					}
				});
			}
		});
	}
	
	public void onScrollStart(float y) {
		
	}
	
	public void onScrollUpdate(float y) {
		
	}
	
	public void addUpdater(TextureRegion data) {
		this.data.add(data);
	}
	
	@Override
	public void setValues(VerticalPartialEntity target, int tweenType, float[] values) {
		// The tween type is ignored because value is the only tweened field.
		this.value = values[0];
	}

	@Override
	public int getValues(VerticalPartialEntity target, int tweenType, float[] values) {
		values[0] = value;
		// VALUE serves both as the tween type given to Tween.to and as the number of values
		// written.
		return VALUE;
	}
	
	protected void onSwitchEnd() {
		
	}
	
	private void onSwitchComplete() {
		// value is reset together with the cursor step, so the region that slid in is drawn in the
		// centre slot at once.
		value = 0;
		switch (direction) {
		case SCROLL_TOP: 
			cursor = wrapIndex(1);
			break;
		case SCROLL_BOTTOM: 
			cursor = wrapIndex(-1);
			break;
		}
	}
	
	private int wrapIndex(int index) {
		int position = cursor + index;
		// Wraps the index into 0..size-1. With 4 regions, cursor 0 and index -1: (4 + (-1 % 4)) %
		// 4 = 3. With cursor 3 and index 1: 4 % 4 = 0. An empty list makes the modulo throw
		// ArithmeticException.
		position = position >= 0 ? position % data.size() : (data.size() + (position % data.size())) % data.size();
		return position;
	}
	
	public void setTouchDownY(float touchDownY) {
		this.touchDownY = touchDownY;
	}
	
	public int getCursor() {
		return cursor;
	}
	
	public List<TextureRegion> getRegions() {
		return data;
	}
	
	public void scrollAuto(Runnable onComplete) {
		scrollRandomly(onComplete, RandomUtil.nextBoolean() ? SCROLL_TOP : SCROLL_BOTTOM);
	}
	
	/**
	 * direction must be SCROLL_TOP or SCROLL_BOTTOM. Any other code makes slideByDirection start
	 * no tween, so onComplete never runs; a count of 0 or less runs onComplete at once.
	 */
	public void scrollCount(Runnable onComplete, int direction, int count) {
		stepSwitch(count, 0, direction, onComplete);
	}
	
	public void scrollRandomly(Runnable onComplete, int direction) {
		// The number of steps comes from RandomUtil.randomInt(3, 6).
		int rolls = RandomUtil.randomInt(3, 6);
		stepSwitch(rolls, 0, direction, onComplete);
	}
	
	private void stepSwitch(final int limit, final int count, final int direction, final Runnable listener) {
		// Steps are chained through tween callbacks: each completed slide calls the next with
		// count + 1, and the caller's listener runs once when count reaches limit.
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
		// Set before the tween starts. It is cleared in the callback after onSwitchComplete and
		// before the listener, so a chained step from stepSwitch sets it again right away.
		inSwitching = true;
		// The duration is start / SWITCH_SPEED. For example, height 300 with value 50 sliding down
		// covers 250 pixels in 250 / 2500 = 0.1.
		Tween.to(this, VALUE, start/SWITCH_SPEED).target(end).ease(aurelienribon.tweenengine.equations.Linear.INOUT).start(world.getTweenManager())
		.setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				onSwitchComplete();
				inSwitching = false;
				if (listener != null) listener.run();
			}
		});
	}
	
	private void slideByDirection(Runnable onComplete) {
		switch (direction) {
		case SCROLL_TOP: 
			slideUp(onComplete);
			break;
		case SCROLL_BOTTOM: 
			slideDown(onComplete);
			break;
		}
	}
	
	private void slideUp(Runnable onComplete) {
		// Covers height + value and ends at -height, leaving the +1 neighbour where the centre
		// was.
		animateSwitch(getHeight()+value, -getHeight(), onComplete);
	}

	private void slideDown(Runnable onComplete) {
		// Covers height - value and ends at +height, leaving the -1 neighbour where the centre
		// was.
		animateSwitch(getHeight()-value, getHeight(), onComplete);
	}
	
	@Override
	public void updateSelf(float delta) {
	}

	@Override
	public void drawSelf(Batch batch) {	
		// The strips sit at offsets value, value + h and value + 2h, and dynamic's y is y + offset
		// - height. At value 0 the -1 region lies just below the bounds in y, the centre fills
		// them and the +1 region lies just above. They abut exactly only when each region's height
		// equals the entity height.
		TextureRegion dup = data.get(wrapIndex(-1));
	    TextureRegion dcenter = data.get(wrapIndex(0));
		TextureRegion ddown = data.get(wrapIndex(1));
		
		drawRegion(dup, value, batch);
		drawRegion(dcenter, value+dcenter.getRegionHeight(), batch);
		drawRegion(ddown, value+dcenter.getRegionHeight()+ddown.getRegionHeight(), batch);
	}
	
	private void drawRegion(TextureRegion player, float scroll, Batch batch) {
		dynamic.setY(getY()+scroll-getHeight());
		// Zeroed so that a strip which misses the view yields a zero-size overlap and draws
		// nothing visible.
		overlap.set(0, 0, 0, 0);
		Intersector.intersectRectangles(view, dynamic, overlap);
		// Source y = region y + overlap.y - dynamic.y selects the visible slice of the texture, so a strip
		// partly out of view draws only the part inside.
		batch.draw(player.getTexture(), overlap.x, // 绘制位置
		       overlap.y, overlap.getWidth(), overlap.getHeight(),
		       player.getRegionX(), player.getRegionY() + (int)(overlap.y - dynamic.getY()), // 纹理截取位置
		       (int) overlap.getWidth(), (int) overlap.getHeight(), false, true); // 垂直翻转
	}

}
