/*
 * An entity moving to a point (its x and y) in duration seconds.
 */
package engine.framework.base.tween.effect;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Quad;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;

import engine.framework.base.effect.core.Effect;

public class MoveEffect extends Effect {

    private final float x;
    private final float y;
    private final float duration;

    public MoveEffect(float x, float y, float duration) {
        this.x = x;
        this.y = y;
        this.duration = duration;
    }

    /** The effect's tween of the entity, to play. */
    public BaseTween<?> apply(Entity entity) {
        return create(entity);
    }

    @Override
    public BaseTween<?> create(Entity entity) {
        return Tween.to(entity, EntityAccessor.XY, duration).target(x, y).ease(Quad.INOUT);
    }
}
