/*
 * Moves an entity from where it stands when the tween starts to a target position, eased, and
 * runs the actions handed to then() once it has arrived (after any callback set on it).
 */
package com.obmebex.gdx.tween;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquation;
import com.obmebex.gdx.entity.Entity;

import java.util.ArrayList;
import java.util.List;

public class MoveTween extends BaseTween<MoveTween> {

    private final Entity entity;
    private final float targetX, targetY;
    private TweenEquation equation;
    private float startX, startY;
    private final List<Runnable> thens = new ArrayList<Runnable>();

    public MoveTween(Entity entity, float targetX, float targetY, float duration, TweenEquation equation) {
        reset();
        this.entity = entity;
        this.targetX = targetX;
        this.targetY = targetY;
        this.duration = duration;
        this.equation = equation;
    }

    public MoveTween ease(TweenEquation equation) {
        this.equation = equation;
        return this;
    }

    /** Runs the action when the entity has arrived (see then). */
    public MoveTween onComplete(Runnable action) {
        return then(action);
    }

    /** Runs the action when the entity has arrived. */
    public MoveTween then(Runnable action) {
        if (action != null) {
            thens.add(action);
        }
        return this;
    }

    @Override
    protected void callCallback(int type) {
        super.callCallback(type);
        if (type == TweenCallback.COMPLETE) {
            for (Runnable action : new ArrayList<Runnable>(thens)) {
                action.run();
            }
        }
    }

    @Override
    protected void initializeOverride() {
        startX = entity.getX();
        startY = entity.getY();
    }

    @Override
    protected void updateOverride(int step, int lastStep, boolean isIterationStep, float delta) {
        if (!isIterationStep) {
            if (step > lastStep) {
                applyAt(isReverse(lastStep) ? 0 : 1);
            } else if (step < lastStep) {
                applyAt(isReverse(lastStep) ? 1 : 0);
            }
            return;
        }
        float time = isReverse(step) ? duration - getCurrentTime() : getCurrentTime();
        applyAt(duration > 0 ? equation.compute(time / duration) : 1);
    }

    private void applyAt(float progress) {
        entity.setPosition(startX + (targetX - startX) * progress, startY + (targetY - startY) * progress);
    }

    @Override
    protected void forceStartValues() {
        if (isInitialized()) {
            applyAt(0);
        }
    }

    @Override
    protected void forceEndValues() {
        if (isInitialized()) {
            applyAt(1);
        }
    }

    @Override
    protected boolean containsTarget(Object target) {
        return target == entity;
    }

    @Override
    protected boolean containsTarget(Object target, int tweenType) {
        // A move is a tween of the entity's position only (killing its scale tweens keeps it)
        return target == entity && (tweenType == com.obmebex.gdx.entity.EntityAccessor.XY
                || tweenType == com.obmebex.gdx.entity.EntityAccessor.X || tweenType == com.obmebex.gdx.entity.EntityAccessor.Y
                || tweenType == com.obmebex.gdx.entity.EntityAccessor.TOP_LEFT_XY);
    }
}
