/*
 * One draw layer of a skeleton: the slots from drawOrderStart (inclusive) to drawOrderEnd
 * (exclusive) in draw order are drawn when the container draws the z order zOrder.
 */
package com.obmebex.gdx.animation;

public class AnimationFrame {

    public int zOrder;

    public int drawOrderStart;

    public int drawOrderEnd;

    public AnimationFrame(int zOrder, int drawOrderStart, int drawOrderEnd) {
        this.zOrder = zOrder;
        this.drawOrderStart = drawOrderStart;
        this.drawOrderEnd = drawOrderEnd;
    }

    /**
     * A layer that runs from drawOrderStart to the last slot.
     */
    public AnimationFrame(int zOrder, int drawOrderStart) {
        this(zOrder, drawOrderStart, Integer.MAX_VALUE);
    }
}
