/*
 * Builds the hint effect that draws the eye to an entity: it swells by a number of pixels across
 * and settles back, twice, each half of a swell taking the given seconds.
 */
package engine.framework.base.effect.impl;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Quad;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;

import engine.framework.base.effect.api.EntityEffect;

public class HintEffectBuilder {

    private final float grow;
    private final float duration;

    public HintEffectBuilder(float grow, float duration) {
        this.grow = grow;
        this.duration = duration;
    }

    public EntityEffect build() {
        return new EntityEffect() {
            @Override
            public BaseTween<?> create(Entity target) {
                float width = Math.max(target.getWidth(), 1);
                float factor = (width + grow) / width;
                float scaleX = target.getScaleX();
                float scaleY = target.getScaleY();
                return Timeline.createSequence()
                        .push(Tween.to(target, EntityAccessor.SCALE_XY, duration)
                                .target(scaleX * factor, scaleY * factor).ease(Quad.OUT))
                        .push(Tween.to(target, EntityAccessor.SCALE_XY, duration)
                                .target(scaleX, scaleY).ease(Quad.IN))
                        .repeat(1, 0);
            }
        };
    }
}
