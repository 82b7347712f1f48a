/*
 * Ready-made feedback effects of an entity, as unstarted timelines: a wrong answer shakes it.
 */
package com.obmebex.ai.english.framework.tween;

import aurelienribon.tweenengine.Timeline;

import com.obmebex.gdx.entity.Entity;

import engine.core.base.tween.effect.ShakeTween;

public final class EntityEffects {

    /**
     * The wrong-answer shake: swings of this many degrees, this many times, in this many seconds.
     */
    public static final float WRONG_AMPLITUDE = 10;
    public static final int WRONG_SWINGS = 4;
    public static final float WRONG_DURATION = 0.4f;

    private EntityEffects() {
    }

    public static Timeline wrongFeedback(Entity entity) {
        return new ShakeTween(WRONG_AMPLITUDE, WRONG_SWINGS, WRONG_DURATION, 0.5f).create(entity);
    }
}
