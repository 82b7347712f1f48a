/*
 * Builds the effect that brings an entity into its place: it rises from a distance below (the y
 * axis points down) while fading in, over a duration, easing out.
 */
package engine.gdx.core.tween.builder;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Quad;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;

import engine.framework.base.tween.effect.TweenEffect;

public class TweenEffectBuilder {

    private final float distance;
    private final float duration;

    public TweenEffectBuilder(float distance, float duration) {
        this.distance = distance;
        this.duration = duration;
    }

    public TweenEffect build() {
        return new TweenEffect() {
            @Override
            public BaseTween<?> create(Entity entity) {
                return Timeline.createParallel()
                        .push(Tween.from(entity, EntityAccessor.Y, duration).target(entity.getY() + distance).ease(Quad.OUT))
                        .push(Tween.from(entity, EntityAccessor.ALPHA, duration).target(0f));
            }
        };
    }
}
