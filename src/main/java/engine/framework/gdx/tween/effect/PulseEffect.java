/*
 * An entity swelling and settling back once, to draw the eye: strength 100 makes it a quarter
 * larger at the peak; duration is the whole pulse in seconds.
 */
package engine.framework.gdx.tween.effect;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Quad;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;

import engine.framework.gdx.tween.factory.EntityTweenFactory;

public class PulseEffect extends EntityTweenFactory<Entity> {

    private final float strength;
    private final float duration;

    public PulseEffect(float strength, float duration) {
        this.strength = strength;
        this.duration = duration;
    }

    @Override
    public Timeline create(Entity entity) {
        float scale = entity.getScaleX();
        float peak = scale * (1 + strength / 400f);
        return Timeline.createSequence()
                .push(Tween.to(entity, EntityAccessor.SCALE, duration / 2).target(peak).ease(Quad.OUT))
                .push(Tween.to(entity, EntityAccessor.SCALE, duration / 2).target(scale).ease(Quad.IN));
    }
}
