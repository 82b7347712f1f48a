/*
 * An entity bouncing into its place: it shows, drops from height units above its place and
 * bounces there in duration seconds (the ease may be another).
 */
package engine.framework.base.tween.effect;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquation;
import aurelienribon.tweenengine.equations.Bounce;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;

import engine.framework.base.effect.core.Effect;

public class BounceEffect extends Effect {

    private final float height;
    private final float duration;
    private TweenEquation ease = Bounce.OUT;

    public BounceEffect(float height, float duration) {
        this.height = height;
        this.duration = duration;
    }

    @Override
    public BounceEffect build() {
        return this;
    }

    public BounceEffect setEase(TweenEquation ease) {
        this.ease = ease;
        return this;
    }

    @Override
    public BaseTween<?> create(Entity entity) {
        return Timeline.createSequence()
                .push(Tween.set(entity, EntityAccessor.VISIBILITY).target(Entity.VISIBLE))
                .push(Tween.from(entity, EntityAccessor.Y, duration).target(entity.getY() - height).ease(ease));
    }
}
