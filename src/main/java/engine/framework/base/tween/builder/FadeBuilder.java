/*
 * Builds the effect that fades an entity in from an alpha to the one it has, over a duration.
 */
package engine.framework.base.tween.builder;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;

import engine.framework.base.tween.effect.TweenEffect;

public class FadeBuilder {

    private final float from;
    private final float duration;

    public FadeBuilder(float from, float duration) {
        this.from = from;
        this.duration = duration;
    }

    public TweenEffect build() {
        return new TweenEffect() {
            @Override
            public BaseTween<?> create(Entity entity) {
                return Tween.from(entity, EntityAccessor.ALPHA, duration).target(from);
            }
        };
    }
}
