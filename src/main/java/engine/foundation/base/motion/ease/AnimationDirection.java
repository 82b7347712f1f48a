/*
 * Named easings of the moves that the games share: a thing coming to rest (SETTLE) overshoots a
 * little and eases back into place.
 */
package engine.foundation.base.motion.ease;

import aurelienribon.tweenengine.TweenEquation;
import aurelienribon.tweenengine.equations.Back;

public final class AnimationDirection {

    public static final TweenEquation SETTLE = Back.OUT;

    private AnimationDirection() {
    }
}
