/*
 * An entity growing (or shrinking) from a scale to its own in duration seconds; it shows first.
 */
package engine.framework.base.tween.effect;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Back;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;

import engine.framework.base.effect.core.Effect;

public class ScaleEffect extends Effect {

    private final float from;
    private final float duration;

    public ScaleEffect(float from, float duration) {
        this.from = from;
        this.duration = duration;
    }

    @Override
    public ScaleEffect build() {
        return this;
    }

    /** The effect's tween of the entity, to play. */
    public BaseTween<?> apply(Entity entity) {
        return create(entity);
    }

    @Override
    public BaseTween<?> create(Entity entity) {
        return Timeline.createSequence()
                .push(Tween.set(entity, EntityAccessor.VISIBILITY).target(Entity.VISIBLE))
                .push(Tween.from(entity, EntityAccessor.SCALE, duration).target(from).ease(Back.OUT));
    }
}
