/*
 * Trigonometry in degrees, as the remote's directions and the effects give their angles.
 */
package engine.gdx.base.math;

import com.badlogic.gdx.math.MathUtils;

public final class MathHelper {

    private MathHelper() {
    }

    public static float cos(float degrees) {
        return MathUtils.cosDeg(degrees);
    }

    public static float sin(float degrees) {
        return MathUtils.sinDeg(degrees);
    }
}
