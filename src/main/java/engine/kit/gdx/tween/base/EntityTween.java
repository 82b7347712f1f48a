/*
 * A tween of an entity made on demand (a move, a scale, a fade-in): a tween factory for entities
 * that a sequence of entity tweens plays, or that apply makes for one entity.
 */
package engine.kit.gdx.tween.base;

import aurelienribon.tweenengine.BaseTween;

import com.obmebex.gdx.entity.Entity;

import engine.framework.base.tween.effect.TweenEffect;

public abstract class EntityTween extends TweenEffect {

    /** The tween of the entity, not started (create). */
    public BaseTween<?> apply(Entity entity) {
        return create(entity);
    }
}
