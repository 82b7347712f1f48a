/*
 * Converts points between the screen (pixels, y down) and a scene's world.
 */
package engine.framework.core.capture;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.game.Scene;

public class ScreenCoordinates {

    /**
     * The world point of the content under a screen point.
     */
    public static Vector2 toWorld(Scene scene, Vector2 screen) {
        return scene.screenToWorld(scene.getContent(), screen.x, screen.y, new Vector2());
    }

}
