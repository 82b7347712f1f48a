/*
 * Splits a gravity value into its horizontal and vertical parts. Gravity values follow the
 * entity constants: LEFT 3, CENTER_HORIZONTAL 1 and RIGHT 5 in the low bits, TOP 48,
 * CENTER_VERTICAL 16 and BOTTOM 80 in the next four bits.
 */
package engine.framework.base.common;

public final class Align {

    /** Bits that hold the horizontal part of a gravity. */
    public static final int HORIZONTAL_MASK = 0x07;
    /** Bits that hold the vertical part of a gravity. */
    public static final int VERTICAL_MASK = 0x70;

    private Align() {
    }

    public static int horizontal(int gravity) {
        return gravity & HORIZONTAL_MASK;
    }

    public static int vertical(int gravity) {
        return gravity & VERTICAL_MASK;
    }
}
