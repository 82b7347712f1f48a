/*
 * Named easings for the enter and exit tweens of worlds.
 */
package engine.framework.core.tween.ease;

import aurelienribon.tweenengine.TweenEquation;
import aurelienribon.tweenengine.equations.Back;

public final class Eases {

    // Pulls back a little before shrinking away.
    public static final TweenEquation SHRINK = Back.IN;

    private Eases() {
    }
}
