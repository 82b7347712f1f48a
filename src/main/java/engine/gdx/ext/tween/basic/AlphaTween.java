/*
 * A fade of an entity to a given alpha over a duration, made afresh for each entity it is started
 * on (Entity.startTween).
 */
package engine.gdx.ext.tween.basic;

import aurelienribon.tweenengine.BaseTween;

import com.obmebex.ai.english.framework.animation.tween.TweenFactory;
import com.obmebex.gdx.entity.Entity;

public class AlphaTween extends TweenFactory<Entity> {

    private final float alpha;
    private final float duration;

    public AlphaTween(float alpha, float duration) {
        this.alpha = alpha;
        this.duration = duration;
    }

    @Override
    public BaseTween<?> create(Entity entity) {
        return TweenFactory.fadeTo(entity, alpha, duration);
    }
}
