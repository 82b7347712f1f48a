/*
 * Crane vehicle that groups body, claw, rope, arm and wheel into one entity set; the player drags
 * it sideways and drags the claw down onto one of three objects. If the claw is dropped on the
 * object whose name matches the world's current answer, a chain starts: moveAboveEntity tweens the
 * vehicle over that object, descendToGrab lowers the claw and rope, and GrabCallback takes over.
 * Any other drop calls rejectEntity and tweens the claw and rope back up. mOrgClawPosition, the
 * claw's rest place, is taken when the crane is built and again on each claw click.
 */
package com.obmebex.ai.english.game.object.find.crane.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.game.object.find.crane.ObjectFindCraneAsset;
import com.obmebex.ai.english.game.object.find.crane.ObjectFindCraneGame;
import com.obmebex.ai.english.game.object.find.crane.ObjectFindCraneWorld;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.LevelListEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.touch.drag.DragListener;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import com.obmebex.ai.english.framework.stage.action.ActionCallback;
import engine.core.base.action.sequence.motion.ShakeAction;
import engine.framework.base.event.EntityAction;
import engine.framework.base.input.touch.ClickListener;

public class ObjectFindCraneVehicle extends EntitySet {

	// 移动速度
	public static final float SPEED_MOVE = 200f;

	public static final float DURATION_SLIDE = 0.5f;

	public static final float DURATION_DOWN = 1f;

	public static final float DURATION_UP = 1f;

	public static final float DURATION_EXIT = 1f;

	public static final float DURATION_GRAB = 0.5f;

	/**
	 * GrabCallback uses this value as the duration of the carry-and-raise tweens.
	 */
	public static final float DURATION_SHAKE = 1f;
	public static final float DURATION_DROP = 1f;

	public static final float DURATION_RELEASE = 1f;
	public static final float GAP_LENGTH = 20f;

	/**
	 * Rope heights are 91 with the claw at rest and 468 fully lowered, so a full descent moves the
	 * claw 377 units.
	 */
	public static final float MIN_ROPE_LENGTH = 91f;
	public static final float MAX_ROPE_LENGTH = 468f;

	/**
	 * 车子状态
	 */
	public static final int STATUS_IDLE = 0;
	public static final int STATUS_DRAGGING = 1;
	public static final int STATUS_SETTLING = 2;
	public static final int STATUS_REVERTING = 3;
	public static final int STATUS_MATCHED = 4;

	Vector2 mOrgClawPosition;  // claw 的初始位置
	Vector2 mOrgPosition;
	Vector2 mLeftRelative;
	Vector2 mRightRelative;

	int length = 100;

	LevelListEntity mWheel;
	SpriteEntity mBody;
	ObjectFindCraneRope mRope;
	SpriteEntity mArm;
	LevelListEntity mClaw;

	ObjectFindCraneWorld mWorld;
	ObjectFindCraneAsset mAsset;

	public ObjectFindCraneVehicle(SpriteEntity spriteBody, LevelListEntity spriteClaw, ObjectFindCraneRope spriteRope,
								  SpriteEntity spriteArm, LevelListEntity spriteWheel) {
		super(spriteBody, spriteClaw, spriteRope, spriteArm, spriteWheel);
		mWorld = ObjectFindCraneGame.getInstance().getWorld();
		mAsset = ObjectFindCraneGame.getInstance().getAsset();

		mWorld.addEntity(this);

		mWheel = spriteWheel;
		mWheel.setZOrder(ObjectFindCraneWorld.ZORDER_CRANE_WHEEL);

		mBody = spriteBody;
		mBody.setZOrder(ObjectFindCraneWorld.ZORDER_CRANE_BODY);

		mRope = spriteRope;
		// The rope starts at its shortest height, which matches the claw's rest position recorded
		// in mOrgClawPosition.
		mRope.setHeight(MIN_ROPE_LENGTH);
		mRope.setZOrder(ObjectFindCraneWorld.ZORDER_CRANE_ROPE);

		mArm = spriteArm;
		mArm.setZOrder(ObjectFindCraneWorld.ZORDER_CRANE_ARM);

		mClaw = spriteClaw;
		// The claw's rest place, before any touch: a drag that starts on the claw clamps against it
		mOrgClawPosition = mClaw.getPosition().cpy();
		// 记录原始 Claw 的坐标
		mClaw.addListener(new ClickListener() {
			@Override
			public void onClick(Entity entity, float x, float y) {
				// The rest position is captured on each click of the claw at rest (a drag that ends
				// on the claw is a click too, with the claw lowered); onDrag clamps against it and
				// the reject path tweens back to it.
				if (mRope.getHeight() <= MIN_ROPE_LENGTH) {
					mOrgClawPosition = mClaw.getPosition().cpy();
				}
			}
		});
		mClaw.addListener(new DragListener() {
			@Override
			public void onDrag(Entity entity, float x, float y, float startX, float startY, float deltaX, float deltaY) {
				// 限制上下移动，不能超出边界
				if (startY + deltaY + mClaw.getHeight() >= mWorld.getWorldHeight()) {
					// Clamps the drag so the claw's lower edge stops at the world height. For
					// example, with world height 1000, claw height 100 and startY 600, deltaY is
					// capped at 300, which puts the claw at Y 900.
					deltaY = mWorld.getWorldHeight() - startY - mClaw.getHeight();
				}

				float toY1  = startY + deltaY;
				// The claw can't go above its rest Y: if the target is at or above it, the offset
				// is chosen so that startY + toYSet lands exactly on mOrgClawPosition.y.
				float toYSet = toY1 <= mOrgClawPosition.y ? mOrgClawPosition.y - startY : deltaY;

				// 使 claw 和车臂位置对齐
				mClaw.setX(getX());
				// The rope below tracks this Y, so a claw 100 units under its rest position gives
				// a rope height of 191.
				mClaw.setY(startY + toYSet);

				// 绳子长度跟随 claw 的位置
				mRope.setHeight(mClaw.getY() + MIN_ROPE_LENGTH - mOrgClawPosition.y);
			}

			@Override
			public void onDragEnd(Entity entity, float x, float y, float startX, float startY, float deltaX, float deltaY) {
				// Only indices 0 to 2 are tested, so the array must hold at least three objects.
				ObjectFindCraneEntity[] dollEntities = mWorld.objectEntities;
				ObjectFindCraneEntity selectedDoll = null;

				// Each object's X is treated as its centre, and the claw centre must lie strictly
				// within half the object's width on either side. An object at 500 with width 200
				// accepts 400 < clawx < 600. Objects are checked in order, so the first match
				// wins.
				float clawx = mClaw.getCenterX();

				// Becomes true only when a correct pick starts the grab chain; otherwise the
				// reject path runs.
				boolean hasSetColor = false;

				// 检测夹住点是否在哪个对象上面
				if (clawx > dollEntities[0].getX() - (dollEntities[0].getWidth() / 2) && clawx < dollEntities[0]
						.getX() + (dollEntities[0].getWidth() / 2)) {
					selectedDoll = dollEntities[0];
				} else if (clawx > dollEntities[1].getX() - (dollEntities[1].getWidth() / 2) && clawx < dollEntities[1]
						.getX() + (dollEntities[1].getWidth() / 2)) {
					selectedDoll = dollEntities[1];
				} else if (clawx > dollEntities[2].getX() - (dollEntities[2].getWidth() / 2) && clawx < dollEntities[2]
						.getX() + (dollEntities[2].getWidth() / 2)) {
					selectedDoll = dollEntities[2];
				}

				// A drop over an object counts either as a tap, when the drag vector is shorter
				// than 10 (delta (6,7) is about 9.2), or when the claw's lower edge is at most 75
				// units above the object's Y.
				if (selectedDoll != null) {
					// 拖动距离很小时视为点击
					boolean isTap = Vector2.dst(0, 0, deltaX, deltaY) < 10;

					// 检查 claw 是否已经到达对象上方附近
					boolean isReached = (mClaw.getY() + mClaw.getHeight()) >= (selectedDoll.getY() - 75);

					if (isTap || isReached) {
						String dollName = selectedDoll.getObjectName();

						// Only the name at the current answerIndex is correct.
						if (dollName.equals(mWorld.answers[mWorld.answerIndex])) {
							mWorld.onCorrectAnswer(selectedDoll.getObjectName());
							// This index test runs after onCorrectAnswer. On the last answer only
							// the word audio plays; otherwise the correct-answer effect is chained
							// after the word in one AudioSequence.
							if (mWorld.answerIndex + 1 >= mWorld.NUM_ANSWERS) {
								mWorld.playMedia(new MediaAction[]{new WordMusicBuilder(selectedDoll.getObjectName()).build(mWorld.getAudioConfig())});
							} else {
								mWorld.playMedia(new MediaAction[]{new AudioSequence(new WordMusicBuilder(selectedDoll.getObjectName()).build(mWorld.getAudioConfig()), AiEffects.CORRECT.getMedia(mWorld.getAudioConfig()))});
							}

							// Starts the move, descend and grab chain, which ends in DropCallback.
							moveAboveEntity(selectedDoll);
							hasSetColor = true;

						}
					}
				}

				// Also reached when no object was under the claw; rejectEntity then gets null.
				// Claw and rope are tweened back to rest over 0.2 s.
				if (!hasSetColor) {
					mWorld.onWrongAnswer();
					rejectEntity(selectedDoll);

					// 204: Y 坐标
					Tween.to(mClaw, 204, 0.2f)
							.target(mOrgClawPosition.y)
							.start(mWorld.getTweenManager());

					// 501: 绳子长度
					Tween.to(mRope, 501, 0.2f)
							.target(MIN_ROPE_LENGTH)
							.start(mWorld.getTweenManager());
				}
			}
		});

		mClaw.setZOrder(ObjectFindCraneWorld.ZORDER_CRANE_BODY);

		// 车体移动
		addListener(new DragListener() {
			@Override
			public void onDrag(Entity entity, float x, float y, float startX, float startY, float deltaX, float deltaY) {
				onDragMove(x, y, startX, startY, deltaX, deltaY);
			}

			@Override
			public void onDragEnd(Entity entity, float x, float y, float startX, float startY, float deltaX, float deltaY) {
				onDragStop(x, y, startX, startY, deltaX, deltaY);
			}
		});
		// 触发车体移动状态
		addListener(new EntityAction() {
			@Override
			public void onAction(Entity entity, int type, float x, float y, float toX, float toY) {
				// Action type 1 starts the world's motor sound, type 3 stops it, and other types
				// are ignored.
				onMotorState(type, x, y);
			}
		});

		// On TV launches the set is disabled, as the rope is.
		if (LaunchConfig.launchType == LaunchType.TV) {
			setEnabled(false);
		}
	}

	// 不匹配，返回显示
	public void rejectEntity(final ObjectFindCraneEntity entity) {
		mWorld.playSound("wrong_s");

		// The world's scheduler is given delay 0, interval 0.25 and count 3 to step the claw
		// through its levels.
		mWorld.schedule(new Timer.Task() {
			@Override
			public void run() {
				mClaw.nextLevel(true);
			}
		}, 0, 0.25f, 3);

		// The entity is null when the drop missed every object. Otherwise the object is disabled
		// with its rotation zeroed for a 0.1 s horizontal shake, and the shake's callback enables
		// it again.
		if (entity != null) {
			entity.setEnabled(false);
			entity.setRotation(0);
			new ShakeAction(entity)
					.setAmplitude(10).setDirection(1, 0).setDuration(0.1f)
					.start().setCallback(new ActionCallback() {
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					entity.setEnabled(true);
				}
			});
		}
	}

	/**
	 * Lowers the claw by 377 units to full rope length over DURATION_DOWN. Both tweens share that
	 * duration so claw and rope move together, and only the rope tween carries GrabCallback.
	 */
	public void descendToGrab(final ObjectFindCraneEntity selectedDoll) {
		mWorld.disableInput();

		mWorld.onGrabStart();

		// 记录原始位置
		if (mOrgClawPosition == null) {
			mOrgClawPosition = mClaw.getPosition().cpy();
		}

		// claw 下降到绳子最大长度的位置
		Tween.to(mClaw, 204, DURATION_DOWN)
				.target(mOrgClawPosition.y + MAX_ROPE_LENGTH - MIN_ROPE_LENGTH)
				.start(mWorld.getTweenManager());

		Tween.to(mRope, 501, DURATION_DOWN)
				.target(MAX_ROPE_LENGTH)
				.start(mWorld.getTweenManager()).setCallback(new GrabCallback(this, selectedDoll));

	}

	@Override
	public void setX(float x) {
		// 根据 x 坐标切换车轮帧
		super.setX(x);
		// mWheel is assigned in the constructor after super runs, so any setX before that point
		// skips the wheel.
		if (mWheel != null) {
			// The wheel advances one frame per 16 units of x and runs backwards as x grows; the
			// second modulo keeps negative results in range. With 4 levels and x = 40: -40/16 =
			// -2, -2 % 4 = -2, (-2 + 4) % 4 = 2, which gives level 3, because levels start at 1.
			int toLevel = (int) x * -1 / 16;

			toLevel = toLevel % mWheel.getLevelCount();
			toLevel = (toLevel + mWheel.getLevelCount()) % mWheel.getLevelCount();

			mWheel.setLevel(toLevel + 1);
		}
	}

	public void onMotorState(int type, float x, float y) {
		if (type == 1) {
			mWorld.motorSound.play();
		} else if (type == 3) {
			mWorld.motorSound.stop();
		}
	}

	/**
	 * The first drag move turns IDLE into DRAGGING, and states other than DRAGGING ignore the
	 * drag. A move is dropped rather than clamped when x would be at or below 0, or when x plus
	 * two thirds of the width would reach the world width. With width 300 and world width 1280, x
	 * must stay below 1080.
	 */
	public void onDragMove(float x, float y, float startX, float startY, float deltaX, float deltaY) {
		// 检查状态
		if (getState() == STATUS_IDLE) {
			setState(STATUS_DRAGGING);
		}

		if (getState() == STATUS_DRAGGING) {
			float toX = startX + deltaX;

			if (toX <= 0 || toX + (getWidth() / 3 * 2) >= mWorld.getWorldWidth()) {
				return;
			}

			setX(toX);
		}
	}

	// 移动到指定对象上方
	public void moveAboveEntity(final ObjectFindCraneEntity selectedDoll) {
		mWorld.disableInput();

		mWorld.motorSound.play();

		// The offset runs from the claw's X to the background's X plus half of b(), minus half the
		// claw width. For background X 400, b() 200, claw width 60 and claw X 300, that is 400 +
		// 100 - 30 - 300 = 170. The duration grows with distance at SPEED_MOVE, so 170 units takes
		// 0.85 s. The motor sound stops and the descent starts only on COMPLETE.
		float offsetX = selectedDoll.getBackground().getX() + selectedDoll.getBackground().getRegionWidth() / 2 - mClaw.getWidth() / 2 - mClaw.getX();

		// 200: X 坐标
		Tween.to(this, 200, Math.abs(offsetX) / SPEED_MOVE)
				.target(getX() + offsetX).start(mWorld.getTweenManager()).setCallback(new TweenCallback() {

			@Override
			public void onEvent(int type, BaseTween<?> source) {
				if (type == TweenCallback.COMPLETE) {
					mWorld.motorSound.stop();

					descendToGrab(selectedDoll);
				}
			}
		});
	}

	public void onDragStop(float x, float y, float startX, float startY, float deltaX, float deltaY) {
		// The motor sound stops only if the drag entered DRAGGING; the state is left unchanged
		// here.
		if (getState() == STATUS_DRAGGING) {
			mWorld.motorSound.stop();
		}
	}
}
