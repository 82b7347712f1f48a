/*
 * A fade over a time, made for an entity when it is handed one: to visibility 0 (shown) the entity
 * shows and its alpha goes from 0 to 1; to any other visibility (hidden) its alpha goes to 0 and it
 * is hidden then. As a factory it makes that tween for each entity of a sequence.
 */
package engine.core.base.tween.motion;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;

import com.obmebex.ai.english.framework.animation.tween.TweenFactory;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;

public class FadeTween {

    private final int visibility;
    private final float duration;

    public FadeTween(int visibility, float duration) {
        this.visibility = visibility;
        this.duration = duration;
    }

    /** The tween that fades the entity. */
    public Tween target(final Entity entity) {
        if (visibility == 0) {
            entity.setAlpha(0);
            entity.setVisibility(Entity.VISIBLE);
            return Tween.to(entity, EntityAccessor.ALPHA, duration).target(1f);
        }
        return (Tween) Tween.to(entity, EntityAccessor.ALPHA, duration).target(0f)
                .setCallback((type, source) -> entity.setVisibility(visibility));
    }

    public TweenFactory<Entity> asFactory() {
        return new TweenFactory<Entity>() {
            @Override
            public BaseTween<?> create(Entity entity) {
                return target(entity);
            }
        };
    }
}
