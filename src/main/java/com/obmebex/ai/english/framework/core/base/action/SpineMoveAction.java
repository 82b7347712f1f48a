/*
 * A step of a sequence that plays an effect skeleton once at a point of the current world (a
 * sparkle, a finish burst) and completes when the effect has finished and left the world. The
 * spawned entity is handed to onSpawned and onEntityCreated first, for a skin or an attachment.
 */
package com.obmebex.ai.english.framework.core.base.action;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.AnimationNames;
import com.obmebex.gdx.animation.SpineAnimationEntity;

import engine.framework.base.action.Action;

public class SpineMoveAction<T extends SpineAnimationEntity> extends Action {

    private final AnimationNames.Effect effect;
    private final Vector2 position = new Vector2();

    public SpineMoveAction(AnimationNames.Effect effect) {
        this.effect = effect;
    }

    /** Where the effect plays (world point). */
    public SpineMoveAction<T> setPosition(float x, float y) {
        position.set(x, y);
        return this;
    }

    /** Where the effect plays, as setPosition. */
    public SpineMoveAction<T> moveTo(float x, float y) {
        return setPosition(x, y);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void execute() {
        T entity = (T) effect.spawn(null, position, (Runnable) this::complete);
        onSpawned(entity);
    }

    /** The effect's entity has been made and placed; by default hands it to onEntityCreated. */
    protected void onSpawned(T entity) {
        onEntityCreated(entity);
    }

    /** The effect's entity has been made; overrides dress it (a skin, an attachment). */
    protected void onEntityCreated(T entity) {
    }

    /** Where the effect plays (setPosition). */
    public SpineMoveAction<T> at(float x, float y) {
        return setPosition(x, y);
    }
}
