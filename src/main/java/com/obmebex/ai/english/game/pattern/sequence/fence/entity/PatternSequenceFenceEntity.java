/*
 * Wooden fence board that the player drags onto a matching nail. Touch-down saves the board's
 * rotation and position, disables it and lifts it above the others; drag-end searches the world's
 * nails for a free one whose index parity matches the board's id. A match marks the nail taken,
 * then plays word audio, a settle tween and a nail effect; otherwise the board tweens back to the
 * saved pose. The world's placedCount, shared by all boards, ends the game at six.
 */
package com.obmebex.ai.english.game.pattern.sequence.fence.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.AudioPresets;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.game.pattern.sequence.fence.PatternSequenceFenceGame;
import com.obmebex.ai.english.game.pattern.sequence.fence.PatternSequenceFenceWorld;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.touch.drag.DragListener;

import engine.framework.base.input.touch.ClickListener;

/**
 * 木栅栏
 *
 */
public class PatternSequenceFenceEntity extends SpineAnimationEntity {
	public static final float DURATION_SETTLE = .3f;
	public static final float DURATION_REVERT = .3f;
	
	private PatternSequenceFenceWorld mWorld;
	/**
	 * Board type, compared with i%2 of a nail index and used as mId%2 to pick from the world's
	 * words, so only ids 0 and 1 can ever match a nail.
	 */
	private int mId;
	
	/**
	 * Pose captured at touch-down and restored by returnToStart; it stays null until the first
	 * touch-down.
	 */
	private Vector2 mPosition;
	private float mRotation;
	
	public PatternSequenceFenceEntity(SpineAnimationEntity e, int id) {
		super(e);
		
		// Replaces the wrapped entity in the world with this wrapper so only the wrapper is drawn
		// and gets input; the game's world must already exist.
		mWorld = PatternSequenceFenceGame.getInstance().getWorld();
		mWorld.removeEntity((Entity) e);
		mWorld.addEntity(this);
		
		mId = id;
		
		addComponent(new ClickListener() {
			@Override
			public void onTouchDown(Entity e, float x, float y) {
				mWorld.playSound("click");		// 木板拿起时
				
				// Saved before any tween changes them, so a wrong drop can return to exactly this
				// pose.
				mRotation = PatternSequenceFenceEntity.this.getRotation();
				mPosition = PatternSequenceFenceEntity.this.getPosition().cpy();
				// Disabling and the +10 z-order are both undone only in returnToStart's callback;
				// a placed board keeps them.
				PatternSequenceFenceEntity.this.setEnabled(false);
				PatternSequenceFenceEntity.this.setZOrder(PatternSequenceFenceEntity.this.getZOrder() + 10);
				
				Timeline.createParallel()
				.push(Tween.to(PatternSequenceFenceEntity.this, EntityAccessor.ROTATION, 0.2f)
						.target(0f) )
				.push(Tween.to(PatternSequenceFenceEntity.this, EntityAccessor.SCALE, 0.2f)
						.target(1f) )
				.start( mWorld.getTweenManager() );

			}
			
			@Override
			public void onTouchUp(Entity entity, float x, float y) {
			}
		});
		
		addComponent(new DragListener() {
			@Override
			public void onDragEnd(Entity entity, float localX, float localY, float sceneX, float sceneY, float deltaX, float deltaY) {
				int overlapIndex = -1;
				
				// 找出空着、与木板重叠且类型相同的位置
				for (int i = 0; i < 15; i++) {
					if(mWorld.nails[i].getState() == 0
							&& mWorld.nails[i].overlaps(PatternSequenceFenceEntity.this) && mId == i%2) {
						overlapIndex = i;
					}
				}
				
				if(overlapIndex != -1) {
					placeOnNail(overlapIndex);
					// Marked taken right away, before the settle tween ends, so another drop in
					// the meantime cannot claim the same nail.
					mWorld.nails[overlapIndex].setState(1);
				} else {
					returnToStart();
				}
				
			}
		});
	}

	/**
	 * 放回木板
	 */
	private void returnToStart() {
		mWorld.playSoundEffect("wrong_s");		// 放错木板
		((Timeline) Timeline.createParallel()
				.push(Tween.to(this, EntityAccessor.XY, DURATION_REVERT)
						.target(mPosition.x, mPosition.y) )
				.push(Tween.to(this, EntityAccessor.ROTATION, DURATION_REVERT)
						.target(mRotation) )
				.push(Tween.to(this, EntityAccessor.SCALE, DURATION_REVERT)
						.target(0.7f) )
				.start( mWorld.getTweenManager() )

		).setCallback(new TweenCallback() {

			@Override
			public void onEvent(int i, BaseTween<?> baseTween) {
				// Runs only after the reverting tweens finish, re-enabling dragging and undoing
				// the +10 z-order added at touch-down.
				setEnabled(true);
				setZOrder(getZOrder()-10);
			}
			
		});
	}

	/**
	 * 将木板钉在木栅栏
	 */
	private void placeOnNail(final int index) {
		final SpineAnimationEntity nail = mWorld.nails[index];
		
		mWorld.hintEnabled = false;
		mWorld.disableHint();

		mWorld.playSound("correct");		// 说对了  一块木板答对
		mWorld.addWord(mWorld.words.get(mId%2));
		
		// placedCount is raised here, when the board is placed, so it includes this board; the
		// sixth board plays only the word, earlier boards add the follow-up prompt.
		final boolean last = ++mWorld.placedCount >= 6;
		if(last) {
			mWorld.playMedia(new MediaAction[]{new WordMusicBuilder(mWorld.words.get(mId%2)).build(mWorld.getAudioContext())});
		} else {
			mWorld.playMedia(new MediaAction[]{new AudioSequence( 
						new WordMusicBuilder(mWorld.words.get(mId%2)).build(mWorld.getAudioContext()),
						AudioPresets.FOLLOW_UP.toAction(mWorld.getAudioContext()) )});
		}
		
		final Vector2 endPos = new Vector2();
		endPos.x = nail.getAnchorPosition().cpy().x;
		endPos.y = nail.getAnchorPosition().cpy().y;
		
		Tween.to(this, EntityAccessor.XY, DURATION_SETTLE)
			.target(endPos.x, endPos.y)
			.start( mWorld.getTweenManager() )
			.setCallback(new TweenCallback() {
				
				@Override
				public void onEvent(int i, BaseTween<?> baseTween) {
					mWorld.schedule(new Runnable() {
						@Override
						public void run() {
							mWorld.playSound("knock_nails");		// 钉子把木板固定在围栏上
						}
					}, 0.7f);
					
					setVisibility(INVISIBLE);
					
					//播放钉钉子动画
					final SpineAnimationEntity effect = (SpineAnimationEntity) getTag();
					effect.setPositionVector( nail.getAnchorPosition() );
					mWorld.addEntity(effect);
					effect.playMain("effect", false);
					effect.setAlpha(1f);
					effect.addAnimationListener(new AnimationListener() {
						@Override
						public void onComplete(AnimationEntity e) {
							nail.playMain("idle2", true);
							nail.play();
							
							// Completion is reported only when the sixth board's nail effect
							// finishes.
							if(last) {
								mWorld.playSound("correct2");		// 全部完成  最后一块木板答对
								mWorld.complete();
							}
						}
					});
					effect.play();
				}
			});
	}

	/**
	 * 返回木板的ID
	 */
	public int getId() {
		return mId;
	}
}
