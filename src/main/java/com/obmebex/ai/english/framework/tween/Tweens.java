/*
 * Makes the common tweens of an entity (not started): a move of its place, a change of its scale,
 * a move of its x.
 */
package com.obmebex.ai.english.framework.tween;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;

public final class Tweens {

    private Tweens() {
    }

    public static Tween move(Entity entity, Vector2 position, float duration) {
        return Tween.to(entity, EntityAccessor.XY, duration).target(position.x, position.y);
    }

    public static Tween scale(Entity entity, float scale, float duration) {
        return Tween.to(entity, EntityAccessor.SCALE, duration).target(scale);
    }

    public static Tween moveX(Entity entity, float x, float duration) {
        return Tween.to(entity, EntityAccessor.X, duration).target(x);
    }
}
