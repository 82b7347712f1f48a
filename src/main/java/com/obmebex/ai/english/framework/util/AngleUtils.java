/*
 * Angles in degrees in a y-up (Cartesian) plane, counter-clockwise from the x axis.
 */
package com.obmebex.ai.english.framework.util;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

public final class AngleUtils {

    private AngleUtils() {
    }

    /**
     * The direction from the point "from" to the point "to", in degrees.
     */
    public static float angleBetween(Vector2 to, Vector2 from) {
        return MathUtils.atan2(to.y - from.y, to.x - from.x) * MathUtils.radiansToDegrees;
    }

    /**
     * The point at the distance from the centre in the direction of the angle (degrees).
     */
    public static Vector2 pointAt(Vector2 center, float distance, float degrees) {
        return new Vector2(center.x + distance * MathUtils.cosDeg(degrees), center.y + distance * MathUtils.sinDeg(degrees));
    }
}
