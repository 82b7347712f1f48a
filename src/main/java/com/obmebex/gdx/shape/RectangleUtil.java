/*
 * Tests on rectangles given as numbers.
 */
package com.obmebex.gdx.shape;

import com.badlogic.gdx.math.Rectangle;

public final class RectangleUtil {

    private RectangleUtil() {
    }

    /**
     * Whether the rectangle at x, y of the width and height lies wholly inside the bounds.
     */
    public static boolean isInside(Rectangle bounds, float x, float y, float width, float height) {
        return x >= bounds.x && y >= bounds.y
                && x + width <= bounds.x + bounds.width && y + height <= bounds.y + bounds.height;
    }
}
