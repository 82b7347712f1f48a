/*
 * Named easings for entity tweens, each one of the Tween Engine's equations.
 */
package engine.frame.base.tween.ease;

import aurelienribon.tweenengine.TweenEquation;
import aurelienribon.tweenengine.equations.Back;
import aurelienribon.tweenengine.equations.Linear;
import aurelienribon.tweenengine.equations.Quad;
import aurelienribon.tweenengine.equations.Sine;

public final class Easing {

    public static final TweenEquation LINEAR = Linear.INOUT;

    public static final TweenEquation EASE_IN = Quad.IN;
    public static final TweenEquation EASE_OUT = Quad.OUT;
    public static final TweenEquation EASE_IN_OUT = Quad.INOUT;
    public static final TweenEquation OUT = Quad.OUT;

    // A wobble: eases out of the rest position, swings, and settles back in.
    public static final TweenEquation START = Quad.OUT;
    public static final TweenEquation SWING = Sine.INOUT;
    public static final TweenEquation END = Quad.IN;

    public static final TweenEquation POP = Back.OUT;
    public static final TweenEquation HOP = Quad.OUT;

    private Easing() {
    }
}
