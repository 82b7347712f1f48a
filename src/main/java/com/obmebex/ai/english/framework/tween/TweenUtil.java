/*
 * Ready-made entity tweens, returned unstarted so callers can add callbacks and start them on the
 * manager they choose.
 */
package com.obmebex.ai.english.framework.tween;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Quad;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;

public final class TweenUtil {

    private TweenUtil() {
    }

    /**
     * A hop: up by height (y grows downwards) in the first half of the duration, back down in the
     * second.
     */
    public static Timeline jump(Entity entity, float height, float duration) {
        float y = entity.getY();
        return Timeline.createSequence()
                .push(Tween.to(entity, EntityAccessor.Y, duration / 2).target(y - height).ease(Quad.OUT))
                .push(Tween.to(entity, EntityAccessor.Y, duration / 2).target(y).ease(Quad.IN));
    }

    public static Tween scaleTo(Entity entity, float scale, float duration) {
        return Tween.to(entity, EntityAccessor.SCALE, duration).target(scale);
    }

    public static Tween fadeTo(Entity entity, float alpha, float duration) {
        return Tween.to(entity, EntityAccessor.ALPHA, duration).target(alpha);
    }

    /**
     * Moves the entity to the position and scales it there, both over the duration.
     */
    public static Timeline moveAndScale(Entity entity, Vector2 position, float scale, float duration) {
        return Timeline.createParallel()
                .push(Tween.to(entity, EntityAccessor.XY, duration).target(position.x, position.y))
                .push(Tween.to(entity, EntityAccessor.SCALE, duration).target(scale));
    }

    /**
     * Moves the entity's y to the value over the duration (not started).
     */
    public static Tween moveYTo(Entity entity, float y, float duration) {
        return Tween.to(entity, EntityAccessor.Y, duration).target(y);
    }
}
