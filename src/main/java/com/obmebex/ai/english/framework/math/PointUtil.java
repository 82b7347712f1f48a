/*
 * Points for angle and distance sums: a point of its own made from a position, so that the sum
 * leaves the entity's position vector alone.
 */
package com.obmebex.ai.english.framework.math;

import com.badlogic.gdx.math.Vector2;

public final class PointUtil {

    private PointUtil() {
    }

    public static Vector2 toPoint(Vector2 position) {
        return new Vector2(position);
    }
}
