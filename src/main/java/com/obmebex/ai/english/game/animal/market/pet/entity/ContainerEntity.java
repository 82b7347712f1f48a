/*
 * A Spine container whose slot values can be tweened: it is its own tween accessor for the SCALE
 * type. Reads and writes go to the slot keyed by the world's animal key for the last (type, id)
 * given to moveToSlot. moveToSlot places the animal in the world, sets that slot's value to zero
 * and starts a tween of it on the world's tween manager with the caller's callback.
 */
package com.obmebex.ai.english.game.animal.market.pet.entity;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenAccessor;
import aurelienribon.tweenengine.TweenCallback;

import com.obmebex.ai.english.game.animal.market.pet.AnimalMarketPetGame;
import com.obmebex.ai.english.game.animal.market.pet.AnimalMarketPetWorld;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.SpineAnimationEntity;

public class ContainerEntity extends SpineAnimationEntity implements TweenAccessor<ContainerEntity> {

	public static final int SCALE = 100;

	private AnimalMarketPetWorld world = AnimalMarketPetGame.getInstance().getWorld();

	/**
	 * Only one slot tweens at a time, because each moveToSlot call points the accessor at its own
	 * slot.
	 */
	private int tweenSlotType;
	private int tweenSlotId;
	public ContainerEntity(AnimationAsset asset) {
		super(asset);
	}

	@Override
	public int getValues(ContainerEntity target, int tweenType, float[] returnValues) {
		if (tweenType == SCALE) {
			returnValues[0] = getSlot(world.getAnimalKey(tweenSlotType, tweenSlotId)).getBone().getScaleX();
		}

		return 1;
	}

	@Override
	public void setValues(ContainerEntity target, int tweenType, float[] newValues) {
		if (tweenType == SCALE) {
			getSlot(world.getAnimalKey(tweenSlotType, tweenSlotId)).getBone().setScale(newValues[0]);
		}
	}

	public void moveToSlot(int type, int id, AnimalEntity packEntity, TweenCallback callback) {
		world.placeAnimal(type, id, packEntity);

		tweenSlotType = type;
		tweenSlotId = id;

		String key = world.getAnimalKey(type, id);
		// Zeroing the slot first makes the tween start from 0 whatever value the slot had before.
		getSlot(key).getBone().setScale(0f);

		Tween.to(this, SCALE, 1f).target(1f).start(world.getTweenManager()).setCallback(callback);
	}

}
