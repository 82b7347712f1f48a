/*
 * Calls attention to an entity: it rises height units and comes back down, twice, in duration
 * seconds in all (the y axis points down).
 */
package engine.framework.base.effect.impl;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Quad;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;

import engine.framework.base.effect.core.Effect;

public class RepeatEffect extends Effect {

    private static final int RISES = 2;

    private final float height;
    private final float duration;

    public RepeatEffect(float height, float duration) {
        this.height = height;
        this.duration = duration;
    }

    @Override
    public BaseTween<?> create(Entity entity) {
        return Tween.to(entity, EntityAccessor.Y, duration / (2 * RISES)).target(entity.getY() - height)
                .ease(Quad.OUT).repeatYoyo(2 * RISES - 1, 0);
    }
}
