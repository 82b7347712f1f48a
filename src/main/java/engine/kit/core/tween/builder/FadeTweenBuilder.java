/*
 * Builds the effect that fades an entity's alpha from one value to another over half a second.
 */
package engine.kit.core.tween.builder;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;

import engine.framework.base.tween.effect.TweenEffect;

public class FadeTweenBuilder {

    public static final float DURATION = 0.5f;

    private final float from;
    private final float to;

    public FadeTweenBuilder(float from, float to) {
        this.from = from;
        this.to = to;
    }

    public TweenEffect build() {
        return new TweenEffect() {
            @Override
            public BaseTween<?> create(Entity entity) {
                entity.setAlpha(from);
                return Tween.to(entity, EntityAccessor.ALPHA, DURATION).target(to);
            }
        };
    }
}
