/*
 * Rocks an entity on its origin (set it at the feet for a hop in place): it leans degrees to one
 * side, over to the other and back upright within the duration; direction -1 leans left first,
 * 1 right first.
 */
package engine.framework.core.motion.action;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;

public class BounceAction extends MotionAction<BounceAction> {

    private final float direction;

    private final float degrees;

    public BounceAction(float direction, float degrees) {
        this.direction = direction < 0 ? -1 : 1;
        this.degrees = degrees;
    }

    @Override
    public BaseTween<?> create(Entity target) {
        float rotation = target.getRotation();
        float step = duration / 4;
        return Timeline.createSequence()
                .push(Tween.to(target, EntityAccessor.ROTATION, step).target(rotation + direction * degrees).ease(easing))
                .push(Tween.to(target, EntityAccessor.ROTATION, step * 2).target(rotation - direction * degrees).ease(easing))
                .push(Tween.to(target, EntityAccessor.ROTATION, step).target(rotation).ease(easing));
    }
}
