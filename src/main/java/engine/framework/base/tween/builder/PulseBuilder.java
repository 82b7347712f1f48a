/*
 * Builds the effect that pulses an entity: its scale swells by the given percent and comes back,
 * over a duration.
 */
package engine.framework.base.tween.builder;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Sine;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;

import engine.framework.base.tween.effect.TweenEffect;

/**
 * Builds a pulse effect. Each entity it is created for swells by percent of its scale, easing out,
 * then shrinks back, easing in, each half lasting half the duration.
 */
public class PulseBuilder {

    private final float percent;
    private final float duration;

    public PulseBuilder(float percent, float duration) {
        this.percent = percent;
        this.duration = duration;
    }

    public TweenEffect build() {
        return new TweenEffect() {
            @Override
            public BaseTween<?> create(Entity entity) {
                // The scale is read when the tween is created, so the pulse returns to the scale
                // the entity had at that moment.
                float scale = entity.getScaleX();
                // For example, percent 20 and a scale of 1 swell to 1.2 and then return to 1.
                return Timeline.createSequence()
                        .push(Tween.to(entity, EntityAccessor.SCALE, duration / 2).target(scale * (1 + percent / 100)).ease(Sine.OUT))
                        .push(Tween.to(entity, EntityAccessor.SCALE, duration / 2).target(scale).ease(Sine.IN));
            }
        };
    }
}
