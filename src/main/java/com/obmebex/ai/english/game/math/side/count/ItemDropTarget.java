/*
 * Handles drops in the side-count move phase. A hit slides this target's own item into the next
 * free slot on the active side, marks it inactive and ends the stage once the slide is over. The
 * entity passed to onDrop is not moved; only the one given to the constructor is. A miss plays the
 * wrong sound and shrinks the dragged entity back to its original scale.
 */
package com.obmebex.ai.english.game.math.side.count;

import aurelienribon.tweenengine.BaseTween;

import com.badlogic.gdx.math.Vector2;
import com.esotericsoftware.spine.Slot;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.touch.drag.DropBox;
import com.obmebex.gdx.touch.drag.DropListener;

import engine.framework.base.input.listener.ShakeEffect;

import java.util.List;

class ItemDropTarget extends DropListener  {

	final MathSideCountWorld.MovePhase world;
	final SpineAnimationEntity entity;
	/** The item's scale when the move began, which a missed drop brings it back to. */
	private final float originalScale;

	ItemDropTarget(MathSideCountWorld.MovePhase world, Slot[] shapes, SpineAnimationEntity entity) {
		super(shapes);
		this.world = world;
		this.entity = entity;
		this.originalScale = entity.getScaleX();
	}

	float getOriginalScale() {
		return originalScale;
	}

	@Override
	public void onDropOutside(Entity entity, float x, float y) {
		super.onDropOutside(entity, x, y);
		onMiss(entity, x, y);
	}

	@Override
	public void onDrop(Entity entity, DropBox dropBox, float x, float y) {
		SoundEffects.DROP.play(world.world.game);

		Vector2 destination;
		List<Vector2> positions;
		int count;
        // Slots and the filled count come from the side in play, and count must be below
        // positions.size(); for example, a count of 3 sends the item to the fourth slot.
        if (world.world.isLeftSide) {
			positions = world.world.leftPositions;
			count = world.world.leftCount;
		}else{
			positions = world.world.rightPositions;
			count = world.world.rightCount;
		}
        destination = positions.get(count);
        Vector2 position = this.entity.getPosition();
		// The item is snapped to its slot first and then tweened from its old position over 0.5 s,
		// so it appears to slide in.
		this.entity.setAlignedBoundsVector(destination, Entity.CENTER, Entity.BOTTOM);
		BaseTween<?> smash = this.entity.tweenFrom(position, 0.5f);
		SpineAnimationEntity animation = this.entity;
		// This runs after the slide ends: the item goes to the front of inactiveItems, and for the
		// two game keys the z order is reapplied after a 0.01 s delay.
		smash.setCallback((type, source) -> {
			world.world.inactiveItems.add(0, animation);
			world.world.activeItems.remove(animation);
			if (world.world.gameKey.equals("driver")) {
				world.world.schedule(() -> {
					world.world.inactiveItems.forEachIndexed((firstChild, data, pointer) -> {
						firstChild.setZOrder(data);
					});
				}, 0.01f);
			}
			if (world.world.gameKey.equals("butter")) {
				world.world.schedule(() -> {
					animation.setZOrder(world.world.inactiveItems.size());
				}, 0.01f);
			}

			world.world.finishStage();

			// The placed item loses its drag behaviour; later clicks play the click sound, then
			// the wrong cue and the instruction keyed by side and game index.
			MediaAction wrongSound = world.world.getInstruction("wrong." + world.world.side + world.world.gameIndex);
			animation.clearComponents();
			animation.addComponent(new ShakeEffect(15f));
			animation.addListener(new DropSoundListener(this));
			animation.addListener(new DropSpawnListener(this, wrongSound));
		});
		// Touch is locked at once, while the slide is still running.
		world.world.lockTouch();
	}

	public void onMiss(Entity entity, float x, float y) {
		SoundEffects.WRONG.play(world.world.game);

		entity.scaleTo(getOriginalScale(), 0.5f);
	}

}
