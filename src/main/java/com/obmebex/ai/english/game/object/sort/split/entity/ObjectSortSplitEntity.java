/*
 * Makes a draggable item from an existing Spine entity and judges each drop by whether the item
 * overlaps the SpriteEntity held in its tag. A wrong drop reports the miss and, after 0.4 s,
 * tweens the item back to the vector given to setOriginalPosition. A right drop reports the match,
 * plays the word and its board's "effect", and slides the item onto its display entity. The
 * world's isLastItem decides whether praise is played and whether endGame follows one second after
 * the item settles.
 */
package com.obmebex.ai.english.game.object.sort.split.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Elastic;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.game.object.sort.split.ObjectSortSplitAsset;
import com.obmebex.ai.english.game.object.sort.split.ObjectSortSplitGame;
import com.obmebex.ai.english.game.object.sort.split.ObjectSortSplitWorld;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.touch.drag.DragListener;

import engine.framework.base.input.touch.ClickListener;
import com.obmebex.ai.english.framework.stage.action.ActionCallback;
import engine.framework.base.action.tween.move.MoveToAction;
import engine.gdx.core.tween.action.step.RotateToAction;
import ext.gdx.kit.motion.action.basic.ScaleToAction;

/** 物品单位 */
public class ObjectSortSplitEntity extends SpineAnimationEntity {

	private ObjectSortSplitWorld mWorld;
	private ObjectSortSplitAsset asset;
	
	private String itemName;
	
	private Vector2 mPosition;

	private SpineAnimationEntity mDisplayEntity;
	private SpineAnimationEntity boardEntity;
	private int mIndex;
	
	public boolean isMatched;
	
	/**
	 * Used for both the rotate-to-zero and the move onto the display entity on a correct drop, so
	 * the two end together.
	 */
	private static final float DURATION_SETTLE = 0.3f;
	private static final float DURATION_REVERT = 0.15f;

	public ObjectSortSplitEntity(SpineAnimationEntity entity, SpineAnimationEntity displayEntity, int index, String itemName, SpineAnimationEntity boardEntity) {
		super(entity);
		mWorld = ObjectSortSplitGame.getInstance().getWorld();
		asset = ObjectSortSplitGame.getInstance().getAsset();
		mWorld.removeEntity(entity);
		mWorld.addEntity(this);
		
		mDisplayEntity = displayEntity;
		mIndex = index;		
		this.itemName = itemName;
		this.boardEntity = boardEntity;

		// 选择
		addComponent(new ClickListener() {
			@Override
			public void onTouchDown(Entity entity, float x, float y) {
				mWorld.playSound("click");
				new ScaleToAction(ObjectSortSplitEntity.this).scale(0.22f).duration(0.2f).start();		
				// Disabling on touch down blocks a second grab while the drop is judged; in this
				// class only the end of the wrong-drop timeline enables it again, so a matched
				// item stays disabled.
				setEnabled(false);
				// A z-order of 1000 draws the held item above the rest, and touch up sets it back
				// to 100.
				setZOrder(1000);
			}

			@Override
			public void onTouchUp(Entity entity, float x, float y) {
				mWorld.playSound("put");
				setZOrder(100);	
			}
		});

		// 移动
		addComponent(new DragListener() {
			@Override
			public void onDragEnd(Entity entity, float x, float y, float tx, float ty, float nx, float ny) {
				// The tag must hold a SpriteEntity or the cast throws; the drop counts as correct
				// only if the item's bounds overlap that entity.
				if (((SpriteEntity)getTag()).overlaps(ObjectSortSplitEntity.this)) {
					playCorrectAnimation();
				} else {
					playWrongAnimation();
				}
			}
		});

	}
	
	private void playWrongAnimation() {
		
		mWorld.reportWrong(new String[]{itemName});
		mWorld.playFeedback("wrong_s");
		// mPosition must already be set through setOriginalPosition, or the first tween below
		// throws before anything starts; the timeline itself waits 0.4 s so the wrong feedback
		// plays first.
		final Timeline timeline = Timeline.createParallel();
		float defaultAngle = getRotation();
		timeline.push(Tween.to(this, 210, 1.5f).target(mPosition.x, mPosition.y).ease(Elastic.OUT));
		// Targets the angle captured above plus 300, e.g. 10 becomes 310, and the next tween
		// returns to 10 after a 0.5 s delay.
		timeline.push(Tween.to(this, 100, 0.5f).target(defaultAngle + 300f).ease(Linear.INOUT));	
		timeline.push(Tween.to(this, 100, 0.5f).target(defaultAngle).delay(0.5f).ease(Linear.INOUT));	
		timeline.push(Tween.to(this, 303, 0.5f).target(0.18f).delay(0.7f).ease(Linear.INOUT));	
		timeline.setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				setEnabled(true);
			}
		});	
		mWorld.runLater(new Runnable() {
			@Override
			public void run() {
				timeline.start(mWorld.getTweenManager());
			}
		}, 0.4f);
	}

	private void playCorrectAnimation() {
		mWorld.reportCorrect(new String[]{itemName});
		mWorld.disableIdleTimer();
		isMatched = true;
	
		// Read once, before media or motion start, so the same answer decides both whether praise
		// is appended and whether endGame is scheduled.
		final boolean lastItem = mWorld.isLastItem();
		mWorld.playSound("correct");
		AudioSequence audioSequence = new AudioSequence(new WordMusicBuilder(itemName).build(mWorld.getAudioContext()));
		if(!lastItem) {
			audioSequence.add(AiEffects.PRAISE.createSound(mWorld.getAudioContext()));
		}
		mWorld.playMedia(new MediaAction[]{audioSequence});
		
		// The board effect is restarted only when the board is not already playing, so quick
		// successive matches don't cut a running effect short.
		if (!boardEntity.isPlaying()) {
			boardEntity.stop();
			boardEntity.playMain("effect");
			boardEntity.play();
		}
		
		Vector2 position = mDisplayEntity.getPosition();
		new RotateToAction(this)
		.angle(0f)
		.duration(DURATION_SETTLE)
		.start();
		new MoveToAction(this)
		.target(position)
		.duration(DURATION_SETTLE)
		.start()
		.setCallback(new ActionCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				mWorld.playWord(itemName);
				setAnimation("hello");
				
				// The listener clears itself before looping "idle", so later animation ends don't
				// trigger it again.
				setAnimationListener(new AnimationListener() {
					@Override
					public void onComplete(AnimationEntity entity) {
						clearAnimationListener();
						setAnimation("idle", true);
						play();
					}
				});
				play();

				if (lastItem) {
					// 结束游戏
					mWorld.runLater(new Runnable() {
						@Override
						public void run() {
							mWorld.endGame();
						}
					}, 1f);
				}
			}
		});
	}

	// 物品名
	public String getItemName() {
		return itemName;
	}
	
	/**
	 * Must be called before the first wrong drop; the vector is stored as given and used as the
	 * return target.
	 */
	public void setOriginalPosition(Vector2 position) {
		this.mPosition = position;
	}
	
}
