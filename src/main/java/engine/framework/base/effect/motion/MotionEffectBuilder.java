/*
 * Builds the effect of an entity moving into its place: it rises from a distance below (the
 * world's y grows downwards) while it fades in, over the duration.
 */
package engine.framework.base.effect.motion;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Quad;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;

import engine.framework.base.effect.core.Effect;

public class MotionEffectBuilder {

    private final float distance;
    private final float duration;

    public MotionEffectBuilder(float distance, float duration) {
        this.distance = distance;
        this.duration = duration;
    }

    public Effect build() {
        return new Effect() {
            @Override
            public BaseTween<?> create(Entity entity) {
                return Timeline.createParallel()
                        .push(Tween.from(entity, EntityAccessor.Y, duration).target(entity.getY() + distance).ease(Quad.OUT))
                        .push(Tween.from(entity, EntityAccessor.ALPHA, duration).target(0));
            }
        };
    }
}
