/*
 * Ready-made attention tweens for entities (a wobble on a wrong answer); the caller starts them on
 * its tween manager.
 */
package com.obmebex.ai.english.framework.s;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Sine;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;

public final class TweenEffects {

    private TweenEffects() {
    }

    /**
     * The entity rocks around its rotation, 12 degrees each way and then less, and ends upright
     * at 0 degrees.
     */
    public static Timeline wobble(Entity entity) {
        Timeline timeline = Timeline.createSequence();
        float[] angles = {12f, -12f, 8f, -8f, 4f, -4f, 0f};
        for (float angle : angles) {
            timeline.push(Tween.to(entity, EntityAccessor.ROTATION, 0.06f).target(angle).ease(Sine.INOUT));
        }
        return timeline;
    }
}
