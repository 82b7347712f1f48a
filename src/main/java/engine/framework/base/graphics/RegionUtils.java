/*
 * Helpers for texture regions: a region of its own for a copy of what a sprite shows.
 */
package engine.framework.base.graphics;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.entity.SpriteEntity;

public final class RegionUtils {

    private RegionUtils() {
    }

    /** A new region on the same texture and area as the sprite's (its flips included). */
    public static TextureRegion copyRegion(SpriteEntity sprite) {
        return new TextureRegion(sprite.getRegion());
    }
}
