/*
 * The rotation shake of an entity (see ShakeTween) under the name some stages use.
 */
package engine.gdx.base.tween.effect;

import engine.core.base.tween.effect.ShakeTween;

public class ShakeAnimation extends ShakeTween {

    public ShakeAnimation(float amplitude, int count, float duration, float damping) {
        super(amplitude, count, duration, damping);
    }
}
