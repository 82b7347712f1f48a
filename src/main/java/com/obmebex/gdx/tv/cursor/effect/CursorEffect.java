/*
 * How the TV cursor marks the focused entity: it pulses between full size and the given scale, one
 * way in the duration.
 */
package com.obmebex.gdx.tv.cursor.effect;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;

public class CursorEffect {

    private final float scale;
    private float duration = 0.3f;

    public CursorEffect(float scale) {
        this.scale = scale;
    }

    public CursorEffect setDuration(float duration) {
        this.duration = duration;
        return this;
    }

    /**
     * Starts the pulse on the focused entity, on its scene's tween manager.
     */
    public Tween apply(Entity entity) {
        if (entity.getScene() == null) {
            return null;
        }
        return Tween.to(entity, EntityAccessor.SCALE, duration).target(entity.getScaleX() * scale)
                .ease(TweenEquations.easeInOutSine).repeatYoyo(Tween.INFINITY, 0)
                .start(entity.getScene().getTweenManager());
    }
}
