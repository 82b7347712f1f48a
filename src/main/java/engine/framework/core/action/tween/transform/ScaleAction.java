/*
 * Scales an entity (both axes alike) to a target scale over a duration. The tween callback, if
 * any, gets the tween's events; the action completes when the scale has reached the target.
 */
package engine.framework.core.action.tween.transform;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquation;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;

import engine.framework.base.action.Action;

public class ScaleAction extends Action {

    private final Entity target;

    private float scale;

    private float duration;

    private TweenEquation equation;

    private TweenCallback callback;

    private Tween tween;

    public ScaleAction(Entity target) {
        this.target = target;
        this.scale = target.getScaleX();
    }

    public ScaleAction scaleTo(float scale) {
        this.scale = scale;
        return this;
    }

    public ScaleAction setScale(float scale) {
        return scaleTo(scale);
    }

    public ScaleAction target(float scale) {
        return scaleTo(scale);
    }

    public ScaleAction setDuration(float duration) {
        this.duration = duration;
        return this;
    }

    public ScaleAction duration(float duration) {
        return setDuration(duration);
    }

    public ScaleAction ease(TweenEquation equation) {
        this.equation = equation;
        return this;
    }

    public ScaleAction setCallback(TweenCallback callback) {
        this.callback = callback;
        // Set on an action already started, it goes to its running tween
        if (tween != null) {
            tween.setCallback(callback);
        }
        return this;
    }

    @Override
    public void execute() {
        tween = Tween.to(target, EntityAccessor.SCALE, duration).target(scale);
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
