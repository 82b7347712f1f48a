/*
 * Moves an entity's position (x, y) to a target over a duration, optionally from a start position
 * that is applied when the action executes. The tween callback, if any, gets the tween's events;
 * the completion listener gets the action and the entity when the move completes.
 */
package engine.framework.base.action.tween.move;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquation;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;

import engine.framework.base.action.Action;

public class MoveToAction extends Action implements engine.framework.base.action.tween.TweenAnimation {

    private final Entity target;

    private Vector2 from;

    private final Vector2 to = new Vector2();

    private float duration;

    private TweenEquation equation;

    private TweenCallback callback;

    private Listener listener;

    private Tween tween;

    public MoveToAction(Entity target) {
        this.target = target;
        this.to.set(target.getX(), target.getY());
    }

    public MoveToAction from(float x, float y) {
        this.from = new Vector2(x, y);
        return this;
    }

    public MoveToAction to(float x, float y) {
        this.to.set(x, y);
        return this;
    }

    public MoveToAction to(Vector2 position) {
        return to(position.x, position.y);
    }

    public MoveToAction target(float x, float y) {
        return to(x, y);
    }

    public MoveToAction target(Vector2 position) {
        return to(position.x, position.y);
    }

    public MoveToAction moveTo(Vector2 position) {
        return to(position.x, position.y);
    }

    public MoveToAction moveTo(float x, float y) {
        return to(x, y);
    }

    public MoveToAction setDuration(float duration) {
        this.duration = duration;
        return this;
    }

    public MoveToAction duration(float duration) {
        return setDuration(duration);
    }

    public MoveToAction ease(TweenEquation equation) {
        this.equation = equation;
        return this;
    }

    public MoveToAction setTargetPosition(Vector2 position) {
        return to(position.x, position.y);
    }

    public MoveToAction setDelay(float delay) {
        setStartDelay(delay);
        return this;
    }

    public MoveToAction setEase(TweenEquation equation) {
        return ease(equation);
    }

    /**
     * Starts the move on the shared action manager.
     */
    @Override
    public MoveToAction start() {
        super.start();
        return this;
    }

    public MoveToAction setCallback(TweenCallback callback) {
        this.callback = callback;
        // A callback set after the move started joins its running tween
        if (tween != null) {
            tween.setCallback(callback);
        }
        return this;
    }

    public MoveToAction onComplete(Listener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Starts the move on the shared action manager.
     */
    public MoveToAction play() {
        start();
        return this;
    }

    public Entity getTarget() {
        return target;
    }

    @Override
    public void execute() {
        if (from != null) {
            target.setPosition(from.x, from.y);
        }
        tween = Tween.to(target, EntityAccessor.XY, duration).target(to.x, to.y);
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
            if (listener != null) {
                listener.onComplete(this, target);
            }
        }
    }

    @Override
    protected void onCancel() {
        if (tween != null) {
            tween.kill();
        }
    }

    public interface Listener {

        void onComplete(MoveToAction action, Entity target);
    }


    /**
     * A settle move: the entity goes the distance down from where it stands.
     */
    public MoveToAction amount(float distance) {
        return to(target.getX(), target.getY() + distance);
    }

    /** Where the entity moves to (target). */
    public MoveToAction setTarget(float x, float y) {
        return target(x, y);
    }

    public MoveToAction setTarget(Vector2 position) {
        return target(position);
    }

    /** Where the entity moves to (to). */
    public MoveToAction position(Vector2 position) {
        return to(position.x, position.y);
    }
}
