/*
 * Drops an entity into place: it shows, fully opaque, height units above where it stands (the y
 * axis points down) and falls back to its place in duration seconds with a bounce.
 */
package engine.shared.core.tween.effect;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Bounce;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;

import engine.framework.base.effect.core.Effect;

public class DropInEffect extends Effect {

    private final float height;
    private final float duration;

    public DropInEffect(float height, float duration) {
        this.height = height;
        this.duration = duration;
    }

    @Override
    public BaseTween<?> create(Entity entity) {
        entity.setAlpha(1f);
        entity.setVisible(true);
        return Tween.from(entity, EntityAccessor.Y, duration).target(entity.getY() - height).ease(Bounce.OUT);
    }
}
