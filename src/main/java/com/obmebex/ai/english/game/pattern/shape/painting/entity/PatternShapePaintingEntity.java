/*
 * Turns an existing sprite into a draggable piece in the shape-painting world and decides, when a
 * drag ends, whether the piece settles on its target or goes back. The constructor puts this
 * entity into the world in place of the original sprite and adds touch and drag listeners. A
 * touch-down records the piece's position. A drag end compares the piece with the SpriteEntity
 * stored as its tag and calls either settle or revert. settle also raises the world's shared
 * settledCount, and the last voice and the skip prompt depend on that count.
 */
package com.obmebex.ai.english.game.pattern.shape.painting.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.game.pattern.shape.painting.PatternShapePaintingGame;
import com.obmebex.ai.english.game.pattern.shape.painting.PatternShapePaintingWorld;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.touch.drag.DragListener;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.format.IndexFormatter;

public class PatternShapePaintingEntity extends SpriteEntity {

	// region constants

	public final static float DURATION_REVERT = 0.3f;
	public final static float DURATION_SETTLE = 0.3f;

	// endregion

	// region fields

	private Vector2 mSettlePosition;
	/**
	 * Set on every touch-down. revert reads it, so a touch-down must come before any revert.
	 */
	private Vector2 mPosition;

	private PatternShapePaintingWorld mWorld;
	private String voiceName;
	
	// region constructor

	public PatternShapePaintingEntity(SpriteEntity entity, Vector2 settlePosition, String voiceName) {
		super(entity);

		// The world drops the original sprite and adds this entity in its place, so only one copy
		// of the piece is on screen.
		mWorld = PatternShapePaintingGame.getInstance().getWorld();
		mWorld.removeEntity(entity);
		mWorld.addEntity(this);

		mSettlePosition = settlePosition;
		this.voiceName = voiceName;
		addClickListener(new ClickListener() {

			@Override
			public void onTouchDown(Entity entity, float x, float y) {
				PatternShapePaintingEntity.this.mWorld.playSound("click");
				// While held, the piece is disabled and raised to z-order 18. revert and settle
				// both put it back at 8.
				setEnabled(false);
				setZOrder(18);
				mPosition = getPosition().cpy();

				// Ratio of the target's width to the piece's width: a 200-wide target and a
				// 100-wide piece give 2, which is passed to e.
				float size = ((SpriteEntity) getTag()).getWidth() / getWidth();

				Tween.to(PatternShapePaintingEntity.this, EntityAccessor.SCALE, 0.2f)
						.target(size)

						.start(mWorld.getTweenManager());

			}

			@Override
			public void onTouchUp(Entity entity, float x, float y) {

			}

		});

		addComponent(new DragListener() {

			@Override
			public void onDragEnd(Entity entity, float x, float y, float startX, float startY, float pointer,
					float vc) {

				SpriteEntity target = (SpriteEntity) getTag();

				// On TV the anchor points must be less than 5 units apart (3 settles, 6 reverts).
				// Elsewhere any overlap is enough. Either way a piece that is already settling
				// reverts.
				if (LaunchConfig.launchType == LaunchType.TV) {
					
					if (getAnchorPosition().dst(target.getAnchorPosition()) < 5 && !isSettling) {
						settle(target);
					} else {
						revert();
					}
					
				}else{
					
					
					if (overlaps(target) && !isSettling) {
						settle(target);
					} else {
						revert();
					}
					
				}
				
			}

		});
	}

	// endregion

	// region logic

	private void revert() {

		mWorld.playFeedback("wrong_l");

		// Both tweens use DURATION_REVERT. The timeline callback re-enables the piece and puts it
		// back at z-order 8.
		Timeline timeline = Timeline.createParallel()
				.push(Tween.to(this, EntityAccessor.SCALE, DURATION_REVERT).target(1))
				.push(Tween.to(this, EntityAccessor.XY, DURATION_REVERT).target(mPosition.x, mPosition.y))

				.setCallback(new TweenCallback() {

					@Override
					public void onEvent(int type, BaseTween<?> source) {
						setEnabled(true);
						setZOrder(8);
					}
				});

		timeline.start(mWorld.getTweenManager());
	}

	private boolean isSettling;

	private void settle(SpriteEntity targetEntity) {
		
		mWorld.playSound("correct");
		
		mWorld.disableIdleTimer();
		
		// This field is only ever set to true, so each piece can settle at most once.
		isSettling = true;
		setEnabled(false);

		// Same width ratio as on touch-down, here taken from the target passed in.
		float size = targetEntity.getWidth() / getWidth();
		Tween.to(this, EntityAccessor.SCALE, DURATION_SETTLE)
				.target(size)
				.start(mWorld.getTweenManager());

		Tween.to(this, EntityAccessor.XY, DURATION_SETTLE)
				.target(mSettlePosition.x, mSettlePosition.y)
				.start(mWorld.getTweenManager())
				.setCallback(new TweenCallback() {

					@Override
					public void onEvent(int type, BaseTween<?> source) {
						setZOrder(8);
						
						// Usually the settled piece sits at z-order 8. For the "grass" game the
						// piece on display_b goes to 9, and for "curtains" the piece on display_d
						// does.
						if ( ((PatternShapePaintingGame)mWorld.getGame()).getWords()[0].equals("grass")
						 && getTag() == mWorld.findEntity("display_b")
								) {
							setZOrder(9);
						 }
						 
						if ( ((PatternShapePaintingGame)mWorld.getGame()).getWords()[0].equals("curtains")
						 && getTag() == mWorld.findEntity("display_d")
								) {
							setZOrder(9);
						 }
					}

				});

		// settledCount is shared by every piece in the world. The fifth settle plays the word
		// voice alone and asks for the skip prompt after 1 second. Earlier settles play the voice
		// followed by the right-answer cue.
		mWorld.settledCount++;

		if (mWorld.settledCount >= 5) {
			mWorld.playMedia(new MediaAction[] {
					new WordMusicBuilder(IndexFormatter.format(voiceName)).build(mWorld.getGame()) });

			mWorld.schedule(new Timer.Task() {
				@Override
				public void run() {

					mWorld.shouldShowSkip();
				}
			}, 1f);

		} else {
			mWorld.playMedia(new MediaAction[] {
					new AudioSequence(new WordMusicBuilder(IndexFormatter.format(voiceName)).build(mWorld.getGame()),
							AiEffects.rightCueList.create(mWorld.getGame())) });

		}

	}
	
	
	
	// endregion
}
