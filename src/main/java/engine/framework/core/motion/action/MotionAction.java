/*
 * A short motion of an entity (a pulse, a bounce...) made as a tween for any entity it is given:
 * how long the motion takes and its easing are set on the motion, and the entity starts it
 * (create builds the tween, not started).
 */
package engine.framework.core.motion.action;

import aurelienribon.tweenengine.TweenEquation;
import aurelienribon.tweenengine.equations.Quad;

import com.obmebex.ai.english.framework.animation.tween.TweenFactory;
import com.obmebex.gdx.entity.Entity;

public abstract class MotionAction<M extends MotionAction<M>> extends TweenFactory<Entity> {

    protected float duration = 0.5f;

    protected TweenEquation easing = Quad.INOUT;

    @SuppressWarnings("unchecked")
    public M setDuration(float duration) {
        this.duration = duration;
        return (M) this;
    }

    @SuppressWarnings("unchecked")
    public M setEasing(TweenEquation easing) {
        this.easing = easing;
        return (M) this;
    }

    public float getDuration() {
        return duration;
    }
}
