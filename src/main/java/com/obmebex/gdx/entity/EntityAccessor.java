/*
 * Tween Engine accessor for entities, registered for Entity by the Scene. The tween type numbers
 * are the ones the program's tweens use: positions by the top-left corner or by the centre,
 * rotation, uniform scale or one axis's scale, alpha and visibility. Aligned types place a
 * gravity point of the entity (see Entity.setXAt and setYAt), one axis or both.
 */
package com.obmebex.gdx.entity;

import aurelienribon.tweenengine.TweenAccessor;

/**
 * Each tween type number has one case in getValues and one in setValues. Both must use the same
 * number of values, or the Tween Engine reads and writes mismatched array slots.
 */
public class EntityAccessor implements TweenAccessor<Entity> {

    /**
     * Some types share a reading but not a writing. XY and TOP_LEFT_XY act the same both ways.
     * SCALE reads only scaleX, like SCALE_X, but writes both axes.
     */
    public static final int ROTATION = 100;
    public static final int X = 200;
    public static final int CENTER_X = 202;
    public static final int RIGHT_X = 203;
    public static final int Y = 204;
    public static final int CENTER_Y = 206;
    public static final int BOTTOM_Y = 207;
    public static final int XY = 210;
    public static final int CENTER_XY = 232;
    public static final int SCALE_X = 300;
    public static final int SCALE_Y = 301;
    public static final int TOP_LEFT_XY = 302;
    public static final int SCALE = 303;
    public static final int SCALE_XY = 304;
    public static final int ALPHA = 400;
    public static final int VISIBILITY = 601;
    /** The drawing order among siblings (set at once, as a whole number). */
    public static final int Z_ORDER = 603;
    /** The width (a mask or bar that grows from its left edge). */
    public static final int WIDTH = 500;
    /**
     * Both axes at another gravity point (Ease.alignedXY): ALIGNED_XY + 3 * horizontal index +
     * vertical index, the indexes into ALIGNED_X and ALIGNED_Y.
     */
    public static final int ALIGNED_XY = 220;
    /**
     * Index order matters: the aligned types pick a horizontal point by offset / 3 and a vertical
     * point by offset % 3, so 0, 1 and 2 mean left, right and centre, and top, bottom and centre.
     */
    private static final int[] ALIGNED_X = {Entity.LEFT, Entity.RIGHT, Entity.CENTER_HORIZONTAL};
    private static final int[] ALIGNED_Y = {Entity.TOP, Entity.BOTTOM, Entity.CENTER_VERTICAL};

    @Override
    public int getValues(Entity target, int tweenType, float[] returnValues) {
        // The returned count tells the Tween Engine how many slots of returnValues hold start
        // values: 1 for single-axis types and 2 for pairs.
        switch (tweenType) {
            case ROTATION:
                returnValues[0] = target.getRotation();
                return 1;
            case X:
                returnValues[0] = target.getX();
                return 1;
            case CENTER_X:
                returnValues[0] = target.getCenterX();
                return 1;
            case RIGHT_X:
                returnValues[0] = target.getXForAlign(Entity.RIGHT);
                return 1;
            case Y:
                returnValues[0] = target.getY();
                return 1;
            case CENTER_Y:
                returnValues[0] = target.getCenterY();
                return 1;
            case BOTTOM_Y:
                returnValues[0] = target.getYForAlign(Entity.BOTTOM);
                return 1;
            case XY:
            case TOP_LEFT_XY:
                returnValues[0] = target.getX();
                returnValues[1] = target.getY();
                return 2;
            case CENTER_XY:
                returnValues[0] = target.getCenterX();
                returnValues[1] = target.getCenterY();
                return 2;
            // A SCALE tween starts from scaleX alone, so an entity whose scaleY differs jumps to
            // the uniform value on its first step.
            case SCALE:
            case SCALE_X:
                returnValues[0] = target.getScaleX();
                return 1;
            case SCALE_Y:
                returnValues[0] = target.getScaleY();
                return 1;
            case SCALE_XY:
                returnValues[0] = target.getScaleX();
                returnValues[1] = target.getScaleY();
                return 2;
            case ALPHA:
                returnValues[0] = target.getAlpha();
                return 1;
            case VISIBILITY:
                returnValues[0] = target.getVisibility();
                return 1;
            case Z_ORDER:
                returnValues[0] = target.getZOrder();
                return 1;
            case WIDTH:
                returnValues[0] = target.getWidth();
                return 1;
            default:
                // Only type numbers 221 to 228 are taken here. For example, 225 gives offset 5: 5
                // / 3 = 1 picks RIGHT, and 5 % 3 = 2 picks CENTER_VERTICAL. The other two aligned
                // types sit outside this range, 210 as XY and 232 as CENTER_XY.
                if (tweenType > ALIGNED_XY && tweenType < ALIGNED_XY + 9) {
                    returnValues[0] = target.getXForAlign(ALIGNED_X[(tweenType - ALIGNED_XY) / 3]);
                    returnValues[1] = target.getYForAlign(ALIGNED_Y[(tweenType - ALIGNED_XY) % 3]);
                    return 2;
                }
                // A type with no case fails at once instead of leaving returnValues unfilled.
                throw new IllegalArgumentException("Unknown entity tween type " + tweenType);
        }
    }

    @Override
    public void setValues(Entity target, int tweenType, float[] newValues) {
        switch (tweenType) {
            case ROTATION:
                target.setRotation(newValues[0]);
                break;
            case X:
                target.setX(newValues[0]);
                break;
            case CENTER_X:
                // The centre is read through getCenterX but written through setAlignedX. Both must
                // address the same point, or a tween jumps on its first frame. The same holds for
                // CENTER_Y and CENTER_XY.
                target.setAlignedX(newValues[0]);
                break;
            case RIGHT_X:
                // RIGHT_X and BOTTOM_Y write through the same gravity points that getXForAlign and
                // getYForAlign read, so start and end values refer to one edge.
                target.setXAt(newValues[0], Entity.RIGHT);
                break;
            case Y:
                target.setY(newValues[0]);
                break;
            case CENTER_Y:
                target.setAlignedY(newValues[0]);
                break;
            case BOTTOM_Y:
                target.setYAt(newValues[0], Entity.BOTTOM);
                break;
            case XY:
            case TOP_LEFT_XY:
                target.setPosition(newValues[0], newValues[1]);
                break;
            case CENTER_XY:
                target.setAlignedPosition(newValues[0], newValues[1]);
                break;
            case SCALE:
                // One tweened value drives both axes. A tween from 1 to 2 sets scaleX and scaleY
                // together, for example 1.5 at the midpoint.
                target.setUniformScale(newValues[0]);
                break;
            case SCALE_XY:
                target.setScale(newValues[0], newValues[1]);
                break;
            case SCALE_X:
                target.setScaleX(newValues[0]);
                break;
            case SCALE_Y:
                target.setScaleY(newValues[0]);
                break;
            case ALPHA:
                target.setAlpha(newValues[0]);
                break;
            case VISIBILITY:
                // Values are rounded, so 0 shows the entity and 1 hides it.
                target.setVisibility(Math.round(newValues[0]));
                break;
            case Z_ORDER:
                // Rounding makes the z order step through whole numbers. A tween from 0 to 3
                // passes 1 at 0.5 and 2 at 1.5, re-sorting siblings at each change.
                target.setZOrder(Math.round(newValues[0]));
                break;
            case WIDTH:
                // Only the width changes, so whatever is anchored at the left edge stays put while
                // the right edge moves.
                target.setWidth(newValues[0]);
                break;
            default:
                if (tweenType > ALIGNED_XY && tweenType < ALIGNED_XY + 9) {
                    // The horizontal value goes to newValues[0] and the vertical one to
                    // newValues[1], the same slots getValues filled for this type.
                    target.setXAt(newValues[0], ALIGNED_X[(tweenType - ALIGNED_XY) / 3]);
                    target.setYAt(newValues[1], ALIGNED_Y[(tweenType - ALIGNED_XY) % 3]);
                    break;
                }
                throw new IllegalArgumentException("Unknown entity tween type " + tweenType);
        }
    }

    /**
     * Tween type that moves the given horizontal gravity point of an entity.
     */
    public static int alignedX(int gravity) {
        // Only the horizontal part of the gravity counts. CENTER_HORIZONTAL maps to CENTER_X and
        // RIGHT maps to RIGHT_X. LEFT, and any gravity with no horizontal part, falls to X, which
        // moves the top-left corner.
        switch (engine.framework.base.common.Align.horizontal(gravity)) {
            case Entity.CENTER_HORIZONTAL:
                return CENTER_X;
            case Entity.RIGHT:
                return RIGHT_X;
            default:
                return X;
        }
    }

    /**
     * Tween type that moves the given vertical gravity point of an entity.
     */
    public static int alignedY(int gravity) {
        // Like alignedX, with CENTER_VERTICAL mapping to CENTER_Y and BOTTOM to BOTTOM_Y. Every
        // other vertical gravity gives Y, the top edge.
        switch (engine.framework.base.common.Align.vertical(gravity)) {
            case Entity.CENTER_VERTICAL:
                return CENTER_Y;
            case Entity.BOTTOM:
                return BOTTOM_Y;
            default:
                return Y;
        }
    }
}
