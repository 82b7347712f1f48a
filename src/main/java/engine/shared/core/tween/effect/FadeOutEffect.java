/*
 * Fades an entity out to transparent in duration seconds, after a delay.
 */
package engine.shared.core.tween.effect;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;

import engine.framework.base.effect.core.Effect;

public class FadeOutEffect extends Effect {

    private final float delay;
    private final float duration;

    public FadeOutEffect(float delay, float duration) {
        this.delay = delay;
        this.duration = duration;
    }

    @Override
    public BaseTween<?> create(Entity entity) {
        // Alpha is not set first, so the fade starts from whatever alpha the entity has; with
        // alpha 0.8, delay 1 and duration 0.5 it holds 0.8 for one second, then reaches 0 at 1.5
        // seconds.
        return Tween.to(entity, EntityAccessor.ALPHA, duration).target(0f).delay(delay);
    }
}
