/*
 * Turns an entity to a target rotation (degrees) over a duration. The tween callback, if any
 * (set before or after the start), gets the tween's events; the action completes when the
 * rotation has reached the target.
 */
package engine.framework.base.action.tween.transform;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquation;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;

import engine.framework.base.action.Action;

public class RotateAction extends Action {

    private final Entity target;

    private float rotation;

    private float duration;

    private TweenEquation equation;

    private TweenCallback callback;

    private Tween tween;

    public RotateAction(Entity target) {
        this.target = target;
        this.rotation = target.getRotation();
    }

    public RotateAction setRotation(float rotation) {
        this.rotation = rotation;
        return this;
    }

    public RotateAction target(float rotation) {
        return setRotation(rotation);
    }

    public RotateAction setDuration(float duration) {
        this.duration = duration;
        return this;
    }

    public RotateAction duration(float duration) {
        return setDuration(duration);
    }

    public RotateAction ease(TweenEquation equation) {
        this.equation = equation;
        return this;
    }

    public RotateAction setCallback(TweenCallback callback) {
        this.callback = callback;
        // set after the start, it goes to the running tween
        if (tween != null) {
            tween.setCallback(callback);
        }
        return this;
    }

    /** Told when the turn has ended (setCallback). */
    public RotateAction callback(TweenCallback callback) {
        return setCallback(callback);
    }

    @Override
    public RotateAction delay(float delay) {
        super.delay(delay);
        return this;
    }

    @Override
    public void execute() {
        tween = Tween.to(target, EntityAccessor.ROTATION, duration).target(rotation);
        if (equation != null) {
            tween.ease(equation);
        }
        if (callback != null) {
            tween.setCallback(callback);
        }
        tween.start();
        step(0);
    }

    @Override
    protected void onUpdate(float delta) {
        step(delta);
    }

    private void step(float delta) {
        tween.update(delta);
        if (tween.isFinished()) {
            complete();
        }
    }

    @Override
    protected void onCancel() {
        if (tween != null) {
            tween.kill();
        }
    }
}
