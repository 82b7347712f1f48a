/*
 * Builds the tweens the games move their pieces with: along x or y, to a point, to a scale, to a
 * point and scale at once, and a hop to a point. Each is returned unstarted, so it can take an
 * ease, a delay or a callback, go into a timeline or a sequence, or be started on a manager.
 */
package com.obmebex.ai.english.framework.tween;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Bounce;
import aurelienribon.tweenengine.equations.Quad;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;

public final class EntityTweens {

    private EntityTweens() {
    }

    public static Tween moveX(Entity entity, float x, float duration) {
        return Tween.to(entity, EntityAccessor.X, duration).target(x);
    }

    public static Tween moveY(Entity entity, float y, float duration) {
        return Tween.to(entity, EntityAccessor.Y, duration).target(y);
    }

    public static Tween moveTo(Entity entity, Vector2 position, float duration) {
        return Tween.to(entity, EntityAccessor.XY, duration).target(position.x, position.y);
    }

    public static Tween scaleTo(Entity entity, float scale, float duration) {
        return Tween.to(entity, EntityAccessor.SCALE, duration).target(scale);
    }

    /**
     * Moves to the point and scales to the value together.
     */
    public static Timeline moveAndScale(Entity entity, Vector2 position, float scale, float duration) {
        return Timeline.createParallel()
                .push(moveTo(entity, position, duration))
                .push(scaleTo(entity, scale, duration));
    }

    public static Timeline moveAndScaleTo(Entity entity, Vector2 position, float scale, float duration) {
        return moveAndScale(entity, position, scale, duration);
    }

    /**
     * A hop to the point: over duration seconds the entity goes across to it while rising height
     * above the higher of the two ends, then drops onto it in landing seconds with a bounce; the
     * whole starts after delay seconds.
     */
    public static Timeline bounceTo(Entity entity, Vector2 position, float duration, float height, float landing, float delay) {
        float top = Math.max(entity.getY(), position.y) + height;
        return Timeline.createParallel()
                .push(Tween.to(entity, EntityAccessor.X, duration + landing).target(position.x).ease(Quad.INOUT))
                .push(Timeline.createSequence()
                        .push(Tween.to(entity, EntityAccessor.Y, duration).target(top).ease(Quad.OUT))
                        .push(Tween.to(entity, EntityAccessor.Y, landing).target(position.y).ease(Bounce.OUT)))
                .delay(delay);
    }
}
