/*
 * Tweens of an entity as actions, to be queued in action sequences: the action completes when its
 * tween has ended.
 */
package com.obmebex.ai.english.framework.tween;

import aurelienribon.tweenengine.BaseTween;

import com.obmebex.ai.english.framework.animation.tween.TweenFactory;
import com.obmebex.gdx.entity.Entity;

import engine.framework.base.action.Action;

public final class TweenActions {

    // The shake: four swings each way of this many units, this many seconds a swing
    private static final float SHAKE_AMPLITUDE = 12f;
    private static final float SHAKE_SWING = 0.05f;
    private static final int SHAKE_COUNT = 4;

    private TweenActions() {
    }

    /**
     * The entity shakes side to side and ends where it began.
     */
    public static Action shake(final Entity entity) {
        return new Action() {
            @Override
            public void execute() {
                BaseTween<?> tween = TweenFactory.shake(entity, SHAKE_AMPLITUDE, SHAKE_SWING, SHAKE_COUNT, 0);
                tween.setCallback((type, source) -> complete());
                tween.start(entity.getTweenManager());
            }
        };
    }
}
