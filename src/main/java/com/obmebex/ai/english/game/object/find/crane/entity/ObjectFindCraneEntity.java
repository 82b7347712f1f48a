/*
 * Spine-animated object that the crane can pick, paired with a background object that is set up
 * from this entity on every draw. It keeps its own copy of the starting position so resetPosition
 * can restore it. It reports its given name through both getObjectName and the overridden getName,
 * and the vehicle compares that name with the world's answer list.
 */
package com.obmebex.ai.english.game.object.find.crane.entity;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.game.object.find.crane.ObjectFindCraneWorld;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.SpineAnimationEntity;

public class ObjectFindCraneEntity extends SpineAnimationEntity {

	// 背景
	private Sprite mBackground;

	private Vector2 mOrgPosition;

	private String mName;

	public ObjectFindCraneEntity(Vector2 position, AnimationAsset animationAsset, Sprite background, String name) {
		super(animationAsset);
		setPositionVector(position);
		mBackground = background;
		// Copied so that later changes to the caller's vector do not alter the saved start.
		mOrgPosition = position.cpy();
		mName = name;
	}

	public Sprite getBackground() {
		return mBackground;
	}

	public String getObjectName() {
		return mName;
	}

	@Override
	public String getName() {
		return mName;
	}

	public Vector2 getOrgPosition() {
		return mOrgPosition;
	}

	public void resetPosition() {
		setPositionVector(mOrgPosition);
	}

	@Override
	public void drawWithOrder(Batch batch, int alpha) {
		mBackground.setRotation(getRotation());

		mBackground.setCenterX(getX());
		mBackground.setCenterY(getY());
		// The background gets the entity's scale divided by BASE_SCALE, so at BASE_SCALE it
		// receives 1 and at half BASE_SCALE it receives 0.5.
		mBackground.setScale(getAverageScale() / ObjectFindCraneWorld.BASE_SCALE);

		mBackground.draw(batch);

		super.drawWithOrder(batch, alpha);
	}
}
