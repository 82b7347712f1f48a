/*
 * Small helpers for the pictures a world draws itself.
 */
package lib.base.util.graphics;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.game.Scene;

public final class GraphicsUtil {

    private GraphicsUtil() {
    }

    /**
     * A region of its own over the same picture as the given one, for a world that changes it
     * (flip, bounds) without touching the shared region of the asset.
     */
    public static TextureRegion create(Scene world, TextureRegion region) {
        return new TextureRegion(region);
    }
}
