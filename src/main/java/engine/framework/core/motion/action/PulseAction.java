/*
 * Pushes an entity out to one side and back, count times within the duration: direction is a
 * quarter turn from up (0 up, 1 right, 2 down, 3 left), as when the others make room around a
 * piece that grows in the middle.
 */
package engine.framework.core.motion.action;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;

public class PulseAction extends MotionAction<PulseAction> {

    /** How far the entity goes out, in world units. */
    public static final float DISTANCE = 40f;

    private final int count;

    private final int direction;

    public PulseAction(int count, int direction) {
        this.count = Math.max(1, count);
        this.direction = direction;
    }

    @Override
    public BaseTween<?> create(Entity target) {
        // y grows downwards in the world, so "up" is a smaller y
        float dx = direction == 1 ? DISTANCE : direction == 3 ? -DISTANCE : 0;
        float dy = direction == 0 ? -DISTANCE : direction == 2 ? DISTANCE : 0;
        float x = target.getX();
        float y = target.getY();
        float half = duration / count / 2;
        Timeline timeline = Timeline.createSequence();
        for (int i = 0; i < count; i++) {
            timeline.push(Tween.to(target, EntityAccessor.XY, half).target(x + dx, y + dy).ease(easing));
            timeline.push(Tween.to(target, EntityAccessor.XY, half).target(x, y).ease(easing));
        }
        return timeline;
    }
}
