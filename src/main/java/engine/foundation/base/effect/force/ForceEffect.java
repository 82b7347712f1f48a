/*
 * A push felt by an entity, shown as a damped swing of its rotation (see ShakeTween): the
 * amplitude in degrees, the number of swings, the duration and the damping.
 */
package engine.foundation.base.effect.force;

import engine.core.base.tween.effect.ShakeTween;

public class ForceEffect extends ShakeTween {

    public ForceEffect(float amplitude, int count, float duration, float damping) {
        super(amplitude, count, duration, damping);
    }
}
