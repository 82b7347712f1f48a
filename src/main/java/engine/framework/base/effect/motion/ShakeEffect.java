/*
 * The rotation shake of an entity (see ShakeTween) under the name most games use.
 */
package engine.framework.base.effect.motion;

import aurelienribon.tweenengine.Timeline;

import com.obmebex.gdx.entity.Entity;

import engine.core.base.tween.effect.ShakeTween;

public class ShakeEffect extends ShakeTween {

    public ShakeEffect(float amplitude, int count, float duration, float damping) {
        super(amplitude, count, duration, damping);
        stepAmplitude = amplitude;
        swingCount = count;
        stepDuration = duration;
        stepDamping = damping;
    }

    /**
     * A shake of the amplitude, swinging count times over the duration, undamped.
     */
    public ShakeEffect(float amplitude, int count, float duration) {
        this(amplitude, count, duration, 0);
        stepAmplitude = amplitude;
        stepDuration = duration;
        swingCount = count;
    }

    public ShakeEffect(float base, float amplitude, int count, float duration, float damping) {
        super(base, amplitude, count, duration, damping);
        stepBase = base;
        hasBase = true;
        stepAmplitude = amplitude;
        swingCount = count;
        stepDuration = duration;
        stepDamping = damping;
    }

    /**
     * A shake set up step by step for one entity (amplitude, duration, repeat), then started on
     * the entity's tween manager with start().
     */
    public static final float DEFAULT_AMPLITUDE = 10;
    public static final float DEFAULT_DURATION = 0.25f;
    public static final int DEFAULT_SWINGS = 2;

    private Entity target;
    private float stepAmplitude = DEFAULT_AMPLITUDE;
    private float stepDuration = DEFAULT_DURATION;
    private int repeatCount;
    private float repeatDelay;

    public ShakeEffect(Entity target) {
        super(DEFAULT_AMPLITUDE, DEFAULT_SWINGS, DEFAULT_DURATION, 0);
        this.target = target;
    }

    public ShakeEffect amplitude(float amplitude) {
        stepAmplitude = amplitude;
        return this;
    }

    public ShakeEffect setAmplitude(float amplitude) {
        return amplitude(amplitude);
    }

    public ShakeEffect duration(float duration) {
        stepDuration = duration;
        return this;
    }

    public ShakeEffect setDuration(float duration) {
        return duration(duration);
    }

    /**
     * Plays the shake count more times, delay seconds apart.
     */
    public ShakeEffect repeat(int count, float delay) {
        repeatCount = count;
        repeatDelay = delay;
        return this;
    }

    public ShakeEffect setRepeat(int count, float delay) {
        return repeat(count, delay);
    }

    /**
     * Starts the shake of the target given to the constructor.
     */
    public Timeline start() {
        Timeline timeline = new ShakeTween(stepAmplitude, DEFAULT_SWINGS, stepDuration, 0).create(target);
        if (repeatCount > 0) {
            timeline.repeat(repeatCount, repeatDelay);
        }
        timeline.start(target.getTweenManager());
        return timeline;
    }

    /**
     * A shake of swings back and forth at the amplitude, given to an entity with addEffect.
     */
    public ShakeEffect(int swings, float amplitude) {
        super(amplitude, swings, DEFAULT_DURATION, 0);
        stepAmplitude = amplitude;
        swingCount = swings;
    }

    private int swingCount = DEFAULT_SWINGS;
    private float stepDamping;
    private float stepBase;
    private boolean hasBase;

    /**
     * Shakes the entity with the amplitude and duration set, on its tween manager.
     */
    public Timeline applyTo(Entity entity) {
        ShakeTween shake = hasBase
                ? new ShakeTween(stepBase, stepAmplitude, swingCount, stepDuration, stepDamping)
                : new ShakeTween(stepAmplitude, swingCount, stepDuration, stepDamping);
        Timeline timeline = shake.create(entity);
        if (repeatCount > 0) {
            timeline.repeat(repeatCount, repeatDelay);
        }
        timeline.start(entity.getTweenManager());
        return timeline;
    }


    /**
     * How far the entity turns each way (amplitude).
     */
    public ShakeEffect amount(float amplitude) {
        return amplitude(amplitude);
    }

    /**
     * How fast the shake goes: speed times the normal pace, so it takes the duration divided by
     * the speed (set after the duration).
     */
    public ShakeEffect speed(float speed) {
        stepDuration = stepDuration / speed;
        return this;
    }

    /**
     * Plays the shake count more times, one right after the other.
     */
    public ShakeEffect repeat(int count) {
        return repeat(count, 0f);
    }
}
