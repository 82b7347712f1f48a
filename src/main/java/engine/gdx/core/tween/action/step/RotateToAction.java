/*
 * Turns an entity to a target rotation (degrees) over a duration, as an action of a sequence or on
 * its own; it completes when the rotation is reached. A tween callback set on it gets the tween's
 * events, also when set after the action started.
 */
package engine.gdx.core.tween.action.step;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquation;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;

import engine.framework.base.action.Action;

public class RotateToAction extends Action {

    private final Entity target;

    /**
     * Starts as the entity's rotation when the action is built, so without angle() or
     * setTargetRotation() the tween turns the entity back to that rotation if it was turned in
     * between.
     */
    private float angle;

    private float duration;

    private TweenEquation equation;

    private TweenCallback callback;

    private Tween tween;

    public RotateToAction(Entity target) {
        this.target = target;
        this.angle = target.getRotation();
    }

    public RotateToAction angle(float angle) {
        this.angle = angle;
        return this;
    }

    /**
     * Same as angle(); both names set the one target field.
     */
    public RotateToAction setTargetRotation(float angle) {
        return angle(angle);
    }

    public RotateToAction duration(float duration) {
        this.duration = duration;
        return this;
    }

    public RotateToAction setDuration(float duration) {
        return duration(duration);
    }

    public RotateToAction setDelay(float delay) {
        setStartDelay(delay);
        return this;
    }

    public RotateToAction ease(TweenEquation equation) {
        this.equation = equation;
        return this;
    }

    /**
     * Before execute the callback is only stored and handed to the tween there; after execute it
     * goes straight onto the running tween, so a late callback still gets its events.
     */
    public RotateToAction setCallback(TweenCallback callback) {
        this.callback = callback;
        if (tween != null) {
            tween.setCallback(callback);
        }
        return this;
    }

    public Entity getTarget() {
        return target;
    }

    @Override
    public void execute() {
        // The tween is made only here, so the angle, duration, ease and callback set before
        // execute are the ones used.
        tween = Tween.to(target, EntityAccessor.ROTATION, duration).target(angle);
        if (equation != null) {
            tween.ease(equation);
        }
        if (callback != null) {
            tween.setCallback(callback);
        }
        tween.start();
        // Updating by zero at once lets the action complete inside execute if the tween is already
        // finished, without waiting for the first onUpdate.
        step(0);
    }

    @Override
    protected void onUpdate(float delta) {
        step(delta);
    }

    /**
     * Shared by execute and onUpdate, so completion is checked the same way on every step.
     */
    private void step(float delta) {
        tween.update(delta);
        if (tween.isFinished()) {
            complete();
        }
    }

    @Override
    protected void onCancel() {
        // The tween is null when the action is cancelled before execute ran.
        if (tween != null) {
            tween.kill();
        }
    }
}
