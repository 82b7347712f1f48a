/*
 * Moves an entity down (or up, for a negative distance) by a distance over a duration, easing
 * out, runs past the end point by the overshoot and settles back onto it in the settle time. It
 * runs as an action on its target or as an Updater added to an entity (then it removes itself
 * when done); the tween callback, if any, is told COMPLETE when the entity has settled.
 */
package lib.engine.core.action.basic;

import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Quad;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.Updater;

import engine.framework.base.action.Action;

public class MoveAction extends Action implements Updater<Entity> {

    private final float distance;

    private final float overshoot;

    private final float settleTime;

    private float duration = 0.5f;

    private TweenCallback callback;

    private Entity target;

    private float startY;

    private float time;

    private boolean moving;

    public MoveAction(float distance, float overshoot, float settleTime) {
        this.distance = distance;
        this.overshoot = overshoot;
        this.settleTime = settleTime;
    }

    public MoveAction(Entity target, float distance, float overshoot, float settleTime) {
        this(distance, overshoot, settleTime);
        this.target = target;
    }

    /**
     * Seconds of the move up to the overshoot point.
     */
    public MoveAction setDuration(float duration) {
        this.duration = duration;
        return this;
    }

    public MoveAction setCallback(TweenCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void execute() {
        begin(target);
    }

    @Override
    protected void onUpdate(float delta) {
        if (move(delta)) {
            complete();
        }
    }

    @Override
    public void update(Entity entity, float delta) {
        if (!moving) {
            if (time > 0) {
                return;
            }
            begin(entity);
        }
        if (move(delta)) {
            entity.removeUpdater(this);
        }
    }

    private void begin(Entity entity) {
        target = entity;
        startY = entity.getY();
        time = 0;
        moving = true;
    }

    /**
     * Places the entity for the elapsed time; returns true once it has settled.
     */
    private boolean move(float delta) {
        time += delta;
        float sign = Math.signum(distance);
        float end = startY + distance;
        if (time < duration) {
            float progress = Quad.OUT.compute(time / duration);
            target.setY(startY + (distance + sign * overshoot) * progress);
            return false;
        }
        float settled = time - duration;
        if (settled < settleTime) {
            float progress = Quad.INOUT.compute(settled / settleTime);
            target.setY(end + sign * overshoot * (1 - progress));
            return false;
        }
        target.setY(end);
        moving = false;
        if (callback != null) {
            callback.onEvent(TweenCallback.COMPLETE, null);
        }
        return true;
    }
}
