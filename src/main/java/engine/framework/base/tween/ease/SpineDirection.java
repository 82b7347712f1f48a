/*
 * Named easings for tweens of entities and of Spine playback (track time, frame, progress), each
 * one of the Tween Engine's equations.
 */
package engine.framework.base.tween.ease;

import aurelienribon.tweenengine.TweenEquation;
import aurelienribon.tweenengine.equations.Back;
import aurelienribon.tweenengine.equations.Bounce;
import aurelienribon.tweenengine.equations.Linear;
import aurelienribon.tweenengine.equations.Quad;
import aurelienribon.tweenengine.equations.Sine;

/**
 * Names easings for entity tweens and Spine playback. Several names share one equation, so callers
 * pick a name by intent rather than by curve, and the class only holds constants.
 */
public final class SpineDirection {

    // Playback moves at constant speed.
    public static final TweenEquation DEFAULT = Linear.INOUT;
    /**
     * Same equation as DEFAULT.
     */
    public static final TweenEquation FORWARD = Linear.INOUT;

    /**
     * Quadratic curves: IN starts slowly, OUT ends slowly, INOUT does both.
     */
    public static final TweenEquation EASE_IN = Quad.IN;
    public static final TweenEquation EASE_OUT = Quad.OUT;
    public static final TweenEquation EASE_IN_OUT = Quad.INOUT;
    public static final TweenEquation OUT = Quad.OUT;

    /**
     * SLIDE, SLIDE_IN, RISE and EASE_OUT all resolve to Quad.OUT and behave identically.
     */
    public static final TweenEquation SLIDE = Quad.OUT;
    public static final TweenEquation SLIDE_IN = Quad.OUT;
    public static final TweenEquation LEFT = Quad.INOUT;
    public static final TweenEquation HORIZONTAL = Sine.INOUT;
    public static final TweenEquation VERTICAL = Sine.INOUT;

    public static final TweenEquation RISE = Quad.OUT;
    /**
     * Bounce.OUT settles at the end with bounces, as an object landing.
     */
    public static final TweenEquation FALL = Bounce.OUT;

    /**
     * Back.OUT overshoots the target slightly before settling; POP_OUT's Back.IN pulls back first.
     */
    public static final TweenEquation POP_IN = Back.OUT;
    public static final TweenEquation POP_OUT = Back.IN;
    public static final TweenEquation APPEAR = Back.OUT;
    public static final TweenEquation ZOOM_IN = Quad.IN;
    public static final TweenEquation ZOOM_OUT = Quad.OUT;

    /**
     * The private constructor prevents instances.
     */
    private SpineDirection() {
    }
}
