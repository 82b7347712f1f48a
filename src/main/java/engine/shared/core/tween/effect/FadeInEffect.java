/*
 * Fades an entity in from transparent to fully opaque in duration seconds, after a delay.
 */
package engine.shared.core.tween.effect;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;

import engine.framework.base.effect.core.Effect;

public class FadeInEffect extends Effect {

    private final float delay;
    private final float duration;

    public FadeInEffect(float delay, float duration) {
        this.delay = delay;
        this.duration = duration;
    }

    @Override
    public BaseTween<?> create(Entity entity) {
        entity.setAlpha(0f);
        entity.setVisible(true);
        return Tween.to(entity, EntityAccessor.ALPHA, duration).target(1f).delay(delay);
    }
}
