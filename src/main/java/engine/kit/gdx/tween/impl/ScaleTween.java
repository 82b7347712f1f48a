/*
 * Scales an entity to a scale over a duration.
 */
package engine.kit.gdx.tween.impl;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;

import engine.kit.gdx.tween.base.EntityTween;

public class ScaleTween extends EntityTween {

    private final float scale;
    private final float duration;

    public ScaleTween(float scale, float duration) {
        this.scale = scale;
        this.duration = duration;
    }

    @Override
    public BaseTween<?> create(Entity entity) {
        // A new, unstarted tween per call with a single target value for the scale accessor.
        return Tween.to(entity, EntityAccessor.SCALE, duration).target(scale);
    }
}
