/*
 * A tween of one of an entity's values (an EntityAccessor type: position, scale, alpha...) run as
 * an action. It starts at once on the shared action manager, so it may still be given a delay, an
 * easing and follow-up tasks in the same frame; the tween itself is built each time the action
 * executes, so a sequence that takes it over can start it again.
 */
package com.obmebex.gdx.tween;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquation;

import com.obmebex.gdx.entity.Entity;

import engine.framework.base.action.Action;
import engine.framework.base.action.ActionManager;

public class EntityTweenAction extends Action {

    private final Entity target;

    private final int tweenType;

    private final float duration;

    private final float[] values;

    private float tweenDelay;

    private TweenEquation equation;

    private Tween tween;

    public EntityTweenAction(Entity target, int tweenType, float duration, float... values) {
        this.target = target;
        this.tweenType = tweenType;
        this.duration = duration;
        this.values = values;
    }

    /**
     * Starts the tween on the shared action manager.
     */
    public EntityTweenAction play() {
        start(ActionManager.getShared());
        return this;
    }

    /**
     * Seconds the tween waits before it moves.
     */
    @Override
    public EntityTweenAction delay(float seconds) {
        if (tween != null) {
            tween.delay(seconds - tweenDelay);
        }
        tweenDelay = seconds;
        return this;
    }

    public EntityTweenAction ease(TweenEquation equation) {
        this.equation = equation;
        if (tween != null) {
            tween.ease(equation);
        }
        return this;
    }

    /**
     * Runs the task once the tween has completed.
     */
    public EntityTweenAction then(Runnable task) {
        onComplete(task);
        return this;
    }

    @Override
    public void execute() {
        tween = Tween.to(target, tweenType, duration).target(values);
        if (equation != null) {
            tween.ease(equation);
        }
        if (tweenDelay > 0) {
            tween.delay(tweenDelay);
        }
        tween.start();
    }

    @Override
    protected void onUpdate(float delta) {
        tween.update(delta);
        if (tween.isFinished()) {
            complete();
        }
    }

    @Override
    protected void onCancel() {
        if (tween != null) {
            tween.kill();
        }
    }
}
