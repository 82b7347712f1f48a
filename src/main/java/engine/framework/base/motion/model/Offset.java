/*
 * An entrance of an entity from an offset: it is shown that far below its place (in world units,
 * the y axis pointing down) and moves up into its place over the duration. OffsetBuilder makes it.
 */
package engine.framework.base.motion.model;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Back;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;

import engine.framework.base.tween.effect.TweenEffect;

public class Offset extends TweenEffect {

    private final float offset;
    private final float duration;

    public Offset(float offset, float duration) {
        this.offset = offset;
        this.duration = duration;
    }

    @Override
    public BaseTween<?> create(Entity entity) {
        entity.setVisible(true);
        return Tween.from(entity, EntityAccessor.Y, duration).target(entity.getY() + offset).ease(Back.OUT);
    }
}
