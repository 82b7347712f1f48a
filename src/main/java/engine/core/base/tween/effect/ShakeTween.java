/*
 * A shake of an entity's rotation: count swings to either side of a base angle within the
 * duration, the swing starting at the amplitude and shrinking by the damping (0 keeps it, 1 brings
 * the last swing down to nothing), then back to the base. Without a base the entity's rotation
 * when the shake starts is the base. apply and startOn build the timeline on the entity and start
 * it on the tween manager.
 */
package engine.core.base.tween.effect;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Sine;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;

public class ShakeTween {

    private final Float base;
    private final float amplitude;
    private final int count;
    private final float duration;
    private final float damping;
    private TweenCallback callback;

    public ShakeTween(float amplitude, int count, float duration, float damping) {
        this(null, amplitude, count, duration, damping);
    }

    public ShakeTween(float base, float amplitude, int count, float duration, float damping) {
        this(Float.valueOf(base), amplitude, count, duration, damping);
    }

    private ShakeTween(Float base, float amplitude, int count, float duration, float damping) {
        this.base = base;
        this.amplitude = amplitude;
        this.count = Math.max(1, count);
        this.duration = duration;
        this.damping = damping;
    }

    /**
     * Runs when the shake has ended.
     */
    public ShakeTween setCallback(TweenCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * The shake of the entity as a timeline, not started.
     */
    public Timeline create(Entity entity) {
        float from = base != null ? base : entity.getRotation();
        float step = duration / (count + 1);
        Timeline timeline = Timeline.createSequence();
        for (int i = 0; i < count; i++) {
            float swing = amplitude * (1 - damping * i / Math.max(1, count - 1));
            float side = i % 2 == 0 ? 1 : -1;
            timeline.push(Tween.to(entity, EntityAccessor.ROTATION, step).target(from + side * swing).ease(Sine.INOUT));
        }
        timeline.push(Tween.to(entity, EntityAccessor.ROTATION, step).target(from).ease(Sine.INOUT));
        if (callback != null) {
            timeline.setCallback(callback);
        }
        return timeline;
    }

    /**
     * Shakes the entity now on the tween manager; the returned timeline can take a callback.
     */
    public Timeline apply(Entity entity, TweenManager manager) {
        Timeline timeline = create(entity);
        timeline.start(manager);
        return timeline;
    }

    public Timeline startOn(Entity entity, TweenManager manager) {
        return apply(entity, manager);
    }

    public Timeline start(Entity entity, TweenManager manager) {
        return apply(entity, manager);
    }
}
