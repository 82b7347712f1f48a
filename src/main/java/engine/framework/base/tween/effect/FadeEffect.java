/*
 * A fade of an entity to an alpha (0 hides it, 1 shows it fully) in duration seconds.
 */
package engine.framework.base.tween.effect;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;

import engine.framework.base.effect.core.Effect;

public class FadeEffect extends Effect {

    private final float alpha;
    private final float duration;

    public FadeEffect(float alpha, float duration) {
        this.alpha = alpha;
        this.duration = duration;
    }

    @Override
    public BaseTween<?> create(Entity entity) {
        return Tween.to(entity, EntityAccessor.ALPHA, duration).target(alpha);
    }
}
