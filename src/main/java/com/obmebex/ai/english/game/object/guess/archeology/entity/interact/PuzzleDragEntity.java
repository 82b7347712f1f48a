/*
 * Draggable Spine puzzle piece that is dropped onto a fixed display sprite in the archeology
 * world. The constructor registers the piece with the world. On a correct drop `snapToDisplay`
 * tweens it onto the display's centre, hides the display and either schedules the next round or
 * refreshes input. `playReturnEffect` sends it back and restores the normal attachment. The hot
 * and normal texture regions must be set before a release or return, since those callbacks apply
 * them as the "attachment" slot.
 */
package com.obmebex.ai.english.game.object.guess.archeology.entity.interact;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.ai.english.framework.element.entity.BaseDraggableSpineEntity;
import com.obmebex.ai.english.framework.interactive.Draggable;
import com.obmebex.ai.english.framework.interactive.action.DisplayInteractionHandler;
import com.obmebex.ai.english.framework.interactive.action.InteractionAction;
import com.obmebex.ai.english.framework.interactive.listener.DisplayInteractionListener;
import com.obmebex.ai.english.framework.interactive.listener.InteractionListener;
import com.obmebex.ai.english.game.object.guess.archeology.ObjectGuessArcheologyGame;
import com.obmebex.ai.english.game.object.guess.archeology.ObjectGuessArcheologyWorld;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.entity.effect.EntityColor;

public class PuzzleDragEntity extends BaseDraggableSpineEntity implements Draggable {

	private static final String TAG = "SelectEntity";
	private TextureRegion hotRegion;
	private TextureRegion normalRegion;
	public SpriteEntity displayEntity;
	private boolean isInteractive;

	private ObjectGuessArcheologyWorld mWorld = ObjectGuessArcheologyGame.getInstance().getWorld();

	public PuzzleDragEntity(SpineAnimationEntity spineEntity, SpriteEntity displayEntity) {
		super(spineEntity);
		// The Spine entity is tracked by the world and this wrapper registered separately, so the
		// world holds both.
		mWorld.trackEntity((Entity) spineEntity);
		mWorld.addEntity(this);
		this.displayEntity = displayEntity;
		addComponent(new EntityColor(1.8f, 0.1f));
	}

	public void setInteractive(boolean isInteractive) {
		this.isInteractive = isInteractive;
	}

	/**
	 * Both the action and the listener are built fresh on each call, always bound to this piece
	 * and its display sprite.
	 */
	@Override
	public InteractionAction createInteractionAction() {
		return new DisplayInteractionHandler(this, displayEntity);
	}

	@Override
	public InteractionListener createInteractionListener() {
		return new DisplayInteractionListener(this, displayEntity);
	}

	@Override
	public boolean isInteractEnabled() {
		return isInteractive;
	}

	/**
	 * Interaction is switched off first, so the piece can't be picked up again while it snaps.
	 */
	@Override
	public void onClick() {
		isInteractive = false;
		// Targets the display's centre: a display at (100, 50) that is 40 wide and 20 high gives a
		// target of (120, 60).
		float endX = displayEntity.getPosition().x + displayEntity.getWidth() / 2;
		float endY = displayEntity.getPosition().y + displayEntity.getHeight() / 2;
		Tween.to(this, 210, 0.2f).target(endX, endY).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int eventType, BaseTween<?> source) {
				PuzzleDragEntity.this.onDragRelease();
				if (LaunchConfig.launchType == LaunchType.TV) {
					if (mWorld.attachment != null) {
						mWorld.attachment.setEnabled(false);
						mWorld.attachment.setState(1);
					}
				}
				// The overridden `setVisibility(1)` also sets the display to 1, so the display's
				// `setVisibility(0)` has to come after it.
				setVisibility(INVISIBLE);
				displayEntity.setVisibility(VISIBLE);
				// Checked again when the tween ends. When every piece is found, the next round
				// starts one second later; otherwise input is refreshed for the remaining pieces.
				if (mWorld.isAllFound()) {
					mWorld.runDelayed(new Runnable() {
						@Override
						public void run() {
							mWorld.nextRound();
						}
					}, 1f);
				} else {
					mWorld.getInteractionHandler().refresh();
				}
			};

		}).start(mWorld.getTweenManager());
		// This runs right after the tween starts, before its callback. Input is locked at once on
		// the last piece so nothing else can be dragged during the snap and the one-second delay.
		if (mWorld.isAllFound()) {
			mWorld.getInteractionHandler().lockInput();
		}
		mWorld.getInteractionHandler().beginDrag(this, null);
	}

	/**
	 * Passing 1 also passes 1 to the display sprite; any other value leaves the display as it is.
	 */
	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		if (visibility == 1) {
			displayEntity.setVisibility(INVISIBLE);
		}
	}

	public void disableInteraction() {
		isInteractive = false;
	}

	@Override
	public void onRelease() {
		// The return takes 0.15 seconds. The normal region is restored only when the return
		// finishes, while `endDrag` below runs immediately.
		playReturnSequence(0.15f, new TweenCallback() {
			@Override
			public void onEvent(int eventType, BaseTween<?> source) {
				setAttachment("attachment", "attachment", normalRegion);
				mWorld.getInteractionHandler().refresh();
			}
		});
		mWorld.getInteractionHandler().endDrag(this, null);
	}

	@Override
	public String getTypeName() {
		return TAG;
	}

	public void setHotRegion(TextureRegion attachmentRegion) {
		this.hotRegion = attachmentRegion;
	}

	public void setNormalRegion(TextureRegion normalRegion) {
		this.normalRegion = normalRegion;
	}

	@Override
	public void onDragMove(Entity entity, float pointerX, float pointerY, float offsetX, float offsetY, float deltaX, float deltaY) {

	}
	
	@Override
	public void onTouchUp(Entity entity, float pointerX, float pointerY) {
		// Waits 0.1 seconds before resetting the scale to 1 and showing the hot region.
		super.onTouchUp(entity, pointerX, pointerY);
		mWorld.runDelayed(new Runnable() {
			@Override
			public void run() {
				setUniformScale(1f);
				setAttachment("attachment", "attachment", hotRegion);
			}
		}, 0.1f);
	}

	@Override
	public void onDestroy() {
	}

	@Override
	protected void initDragEffect() {
	}

	@Override
	public void onTouchMove(Entity entity, float pointerX, float pointerY) {
		super.onTouchMove(entity, pointerX, pointerY);
		// Tells the world of each move after the base class has handled the drag.
		mWorld.onDragMove();
	}
}
