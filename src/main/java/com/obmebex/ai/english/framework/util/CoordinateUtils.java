/*
 * Converts points between the world's screen space (y down), Cartesian space (the same point with
 * y up) and a skeleton's space (y up, origin at the skeleton's centre on screen).
 */
package com.obmebex.ai.english.framework.util;

import com.badlogic.gdx.math.Vector2;

public final class CoordinateUtils {

    private CoordinateUtils() {
    }

    /**
     * A screen point in the space of a skeleton centred at the screen point center.
     */
    public static Vector2 toSkeleton(Vector2 center, Vector2 screen) {
        return new Vector2(screen.x - center.x, center.y - screen.y);
    }

    /**
     * A point of the space of a skeleton centred at the screen point center, on screen.
     */
    public static Vector2 toScreen(Vector2 center, Vector2 skeleton) {
        return new Vector2(center.x + skeleton.x, center.y - skeleton.y);
    }

    public static Vector2 toCartesian(Vector2 screen) {
        return new Vector2(screen.x, -screen.y);
    }

    public static Vector2 fromCartesian(Vector2 cartesian) {
        return new Vector2(cartesian.x, -cartesian.y);
    }
}
