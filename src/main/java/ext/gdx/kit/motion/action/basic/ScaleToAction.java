/*
 * Scales an entity uniformly to a target scale over a duration, as an action of a sequence or on
 * its own; it completes when the scale is reached. A tween callback set on it gets the tween's
 * events, also when set after the action started.
 */
package ext.gdx.kit.motion.action.basic;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquation;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;

import engine.framework.base.action.Action;

public class ScaleToAction extends Action {

    private final Entity target;

    private float scale;

    private float duration;

    private TweenEquation equation;

    private TweenCallback callback;

    private Tween tween;

    public ScaleToAction(Entity target) {
        this.target = target;
        // The target scale starts as the entity's x scale at construction, so an action given no
        // scale tweens to the scale the entity had when the action was built.
        this.scale = target.getScaleX();
    }

    public ScaleToAction scale(float scale) {
        this.scale = scale;
        return this;
    }

    /**
     * scaleTo, setScale and setTargetScale only forward to scale, so all four set the same field.
     */
    public ScaleToAction scaleTo(float scale) {
        return scale(scale);
    }

    public ScaleToAction setScale(float scale) {
        return scale(scale);
    }

    public ScaleToAction setTargetScale(float scale) {
        return scale(scale);
    }

    /**
     * Duration stays 0 until it is set.
     */
    public ScaleToAction duration(float duration) {
        this.duration = duration;
        return this;
    }

    public ScaleToAction setDuration(float duration) {
        return duration(duration);
    }

    /**
     * The delay is kept by the base Action through setStartDelay, not by the tween.
     */
    public ScaleToAction setDelay(float delay) {
        setStartDelay(delay);
        return this;
    }

    public ScaleToAction ease(TweenEquation equation) {
        this.equation = equation;
        return this;
    }

    public ScaleToAction setCallback(TweenCallback callback) {
        this.callback = callback;
        // After execute has made the tween, a new callback is also handed to it, so it gets the
        // rest of the tween's events.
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
        // The tween is built at execute time, so it starts from the entity's scale at that moment,
        // not at construction.
        tween = Tween.to(target, EntityAccessor.SCALE, duration).target(scale);
        if (equation != null) {
            tween.ease(equation);
        }
        if (callback != null) {
            tween.setCallback(callback);
        }
        tween.start();
        // step(0) runs the tween's first update inside execute, so the finished check runs there
        // too and not only on the next frame.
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
        // The tween is null when the action is cancelled before execute, so there is nothing to
        // kill.
        if (tween != null) {
            tween.kill();
        }
    }
}
