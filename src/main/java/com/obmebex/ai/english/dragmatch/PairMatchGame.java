/*
 * Runs a tap-to-pair card round: each card gets a scale/colour handler and a z-order handler
 * stored as properties, plus a click listener that selects a first card, deselects it on a second
 * tap, or compares its tag with a different second card. Equal non-null tags go to matchPair and
 * anything else goes to mismatchPair; both clear the selection and disable the two cards during a
 * 0.1 second feedback delay. Partnerless cards go into unmatched at start, and each matched pair
 * joins unmatched after finishPairAnimation, so the round ends once unmatched holds every card.
 */
package com.obmebex.ai.english.dragmatch;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.obmebex.ai.english.SoundEffects;
import com.obmebex.gdx.condition.Condition;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeWorld;

import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.entity.effect.EntityColor;
import engine.gdx.base.entity.handler.ZOrderHandler;
import engine.gdx.base.tween.effect.ShakeAnimation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 连连看问题
 * 
 * 使用描述：PairMatchGame<Entity> level = new PairMatchGame<Entity>(world, entities);
 *
 * @param <T> 游戏实体类型
 */
public class PairMatchGame<T extends Entity> extends GameStage {

	public final static String SCALE_HANDLER_KEY = "scale_handler";
	public final static String Z_ORDER_HANDLER_KEY = "z_order_handler";

	private EntityList<T> entities;
	private List<T> unmatched;
	private List<T> matched;

	/**
	 * First tapped card waiting for a partner, or null when nothing is selected; it is reset
	 * before any match or mismatch feedback, so the next tap starts a new selection.
	 */
	private T selected;

	public PairMatchGame(JadeWorld world, EntityList<T> entities) {
		super(world);
		this.entities = entities;
	}

	@Override
	public void onStart() {
		unmatched = new ArrayList<T>();
		matched = new ArrayList<T>();

		// 初始化界面
		root.clearUpdaters();
		
		// 统计每个tag出现的次数，可能有多张匹配卡
		HashMap<Object, Integer> findDuplicate = new HashMap<Object, Integer>();
		// Counts cards per non-null tag; for example tags A, A, B give A to 2 and B to 1.
		for (int i = 0, size = entities.size(); i < size; i++) {
			Object tag = entities.get(i).getTag();
			if (tag != null) {
				findDuplicate.put(tag, (findDuplicate.containsKey(tag) ? findDuplicate.get(tag) : 0) + 1);
			}
		}
		
		// 没有可配对卡片的元素直接加入列表
		for (int i = 0, size = entities.size(); i < size; i++) {
			Object tag = entities.get(i).getTag();
			// Cards with a null tag or a unique tag can never pair, so they count as done from the
			// start; with A, A, B only B is added here.
			if (tag == null || findDuplicate.get(tag) <= 1) {
				unmatched.add(entities.get(i));
			}
		}

		// 所有元素添加点击事件
		for (final T current : entities) {
			// 初始化状态
			current.setProperty(SCALE_HANDLER_KEY, new EntityColor(1.2f));
			// The handlers are stored as properties rather than added as listeners, so they react
			// only when highlightEntity and unhighlightEntity call them with dummy coordinates.
			current.setProperty(Z_ORDER_HANDLER_KEY, new ZOrderHandler(0f));

			current.addListener(new ClickListener() {

				@Override
				public void onTouchDown(Entity entity, float x, float y) {
					SoundEffects.TAP.play(world.getGame());

					if (selected == null) {
						select(current);
					} else if (selected == current) {
						deselect(current);
					} else {
						highlightEntity(current);
						// A card with a null tag never matches and always takes the mismatch path.
						if (selected.getTag() != null && selected.getTag().equals(current.getTag())) {
							matchPair(selected, current);
						} else {
							mismatchPair(selected, current);
						}
					}
				}
			});
		}

		root.runWhen(new Condition() {

			@Override
			public boolean value() {
				// With tags A, A, B, unmatched starts at 1 of 3 and reaches 3 only after the A
				// pair's callback runs.
				return unmatched.size() == entities.size();
			}
		}, new Runnable() {

			@Override
			public void run() {
				finishGame();
			}
		});
	}

	/**
	 * 完成游戏
	 */
	protected void finishGame() {
		entities.each(Entity::clearComponents);
		runCallback(new Runnable() {

			@Override
			public void run() {
				finish();
			}
		});
	}
	
	/**
	 * 取消高亮元素
	 * 
	 * @param toUnhighlight
	 */
	public void unhighlightEntity(T toUnhighlight) {
		((EntityColor)toUnhighlight.getProperty(SCALE_HANDLER_KEY)).onTouchUp(toUnhighlight, -1, -1);
		((ZOrderHandler)toUnhighlight.getProperty(Z_ORDER_HANDLER_KEY)).onTouchUp(toUnhighlight, -1, -1);
	}
	
	/**
	 * 高亮元素
	 * 
	 * @param toHighlight
	 */
	public void highlightEntity(T toHighlight) {
		((EntityColor)toHighlight.getProperty(SCALE_HANDLER_KEY)).onTouchDown(toHighlight, -1, -1);
		((ZOrderHandler)toHighlight.getProperty(Z_ORDER_HANDLER_KEY)).onTouchDown(toHighlight, -1, -1);
	}

	/**
	 * 选中元素
	 * 
	 * @param current - 当前选中卡片
	 */
	protected void select(T current) {
		selected = current;
		highlightEntity(current);
	}

	/**
	 * 取消选中
	 * 
	 * @param current - 当前卡片
	 */
	protected void deselect(T current) {
		selected = null;
		unhighlightEntity(current);
	}

	/**
	 * 不匹配的逻辑
	 * 
	 * shake动画完成后，两张卡片可以继续被点击
	 *
	 * @param last
	 * @param current
	 */
	protected void mismatchPair(final T last, final T current) {
		selected = null;
		// Both cards stay disabled through the delay and the shake; only the shake callback
		// enables them again.
		last.disable();
		current.disable();

		SoundEffects.WRONG.play(world.getGame());

		root.runDelayed(new Runnable() {

			@Override
			public void run() {
				unhighlightEntity(last);
				unhighlightEntity(current);

				shakePair(last, current, new Runnable() {

					@Override
					public void run() {
						last.enable();
						current.enable();
					}
				});
			}
		}, 0.1f);
	}

	/**
	 * 匹配的处理逻辑
	 * 
	 * @param last
	 * @param current
	 */
	private void matchPair(final T last, final T current) {
		// Matched cards are never re-enabled, so they leave play for good.
		selected = null;
		last.disable();
		current.disable();
		matched.add(last);
		matched.add(current);

		// This holds only for the last unresolved pair, and the drawables are cleared before its
		// feedback plays.
		if (unmatched.size() + matched.size() == entities.size()) {
			root.clearDrawables();
		}

		SoundEffects.RIGHT.play(world.getGame());

		root.runDelayed(new Runnable() {

			@Override
			public void run() {
				unhighlightEntity(last);
				unhighlightEntity(current);

				finishPairAnimation(last, current, new Runnable() {

					@Override
					public void run() {
						// Moving the pair into unmatched is what triggers the finish condition, so
						// an override of finishPairAnimation must call the callback or the round
						// never ends.
						matched.remove(last);
						matched.remove(current);
						unmatched.add(last);
						unmatched.add(current);
					}
				});
			}
		}, 0.1f);
	}

	/**
	 * 不匹配的抖动处理
	 * 
	 * @param last
	 * @param current
	 * @param callback - 动画之后回调
	 */
	public void shakePair(final T last, final T current, final Runnable callback) {
		// Both shakes use the same parameters, and only the second tween carries the callback.
		new ShakeAnimation(20, 6, 0.5f, 1).start(last, root.getTweenManager());

		ShakeAnimation shakeToChild = new ShakeAnimation(20, 6, 0.5f, 1);
		shakeToChild.start(current, root.getTweenManager()).setCallback(new TweenCallback() {

			@Override
			public void onEvent(int type, BaseTween<?> source) {
				callback.run();
			}
		});
	}

	/**
	 * 匹配后的动画处理，默认直接回调
	 * 
	 * @param last
	 * @param current
	 *
	 * @param callback - 动画之后回调
	 */
	public void finishPairAnimation(T last, T current, Runnable callback) {
		callback.run();
	}

	/**
	 * 回调逻辑
	 * 
	 * @param callback
	 */
	public void runCallback(Runnable callback) {
		callback.run();
	}
}
