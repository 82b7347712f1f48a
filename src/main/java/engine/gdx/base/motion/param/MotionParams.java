/*
 * A straight move of an entity: by (dx, dy) from where it is when the tween is made, over the
 * duration. As a tween factory it makes that move for each entity it is given.
 */
package engine.gdx.base.motion.param;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;

import com.obmebex.ai.english.framework.animation.tween.TweenFactory;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;

public class MotionParams extends TweenFactory<Entity> {

    private final float dx;
    private final float dy;
    private final float duration;

    public MotionParams(float dx, float dy, float duration) {
        this.dx = dx;
        this.dy = dy;
        this.duration = duration;
    }

    @Override
    public BaseTween<?> create(Entity target) {
        return Tween.to(target, EntityAccessor.XY, duration).target(target.getX() + dx, target.getY() + dy);
    }
}
