/*
 * A jump of an entity: it rises height units and lands where it was, in duration seconds.
 */
package engine.framework.core.effect.preset;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Quad;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;

import engine.framework.base.effect.core.Effect;

public class JumpEffect extends Effect {

    private final float height;
    private final float duration;

    public JumpEffect(float height, float duration) {
        this.height = height;
        this.duration = duration;
    }

    @Override
    public BaseTween<?> create(Entity entity) {
        // The world is y-down: rising is a smaller y
        float y = entity.getY();
        return Timeline.createSequence()
                .push(Tween.to(entity, EntityAccessor.Y, duration / 2).target(y - height).ease(Quad.OUT))
                .push(Tween.to(entity, EntityAccessor.Y, duration / 2).target(y).ease(Quad.IN));
    }
}
