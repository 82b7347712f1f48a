/*
 * Takes the picture of an entity as a texture region, to be shown elsewhere (a slot of a
 * skeleton): the picture the entity draws (a sprite's region, else the entity's own texture).
 */
package engine.framework.base.graphics;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;

public final class EntityCapture {

    private EntityCapture() {
    }

    public static TextureRegion capture(Entity entity) {
        if (entity instanceof SpriteEntity && ((SpriteEntity) entity).getRegion() != null) {
            return ((SpriteEntity) entity).getRegion();
        }
        return entity.getTextureRegion();
    }

    /**
     * Takes the picture of what the drawing draws in the world rectangle (x, y, width, height) of
     * the scene, upright, or upside down when flipY.
     */
    public static TextureRegion capture(com.obmebex.gdx.game.Scene scene, engine.foundation.base.graphics.Drawable drawing,
                                        int x, int y, int width, int height, boolean flipY) {
        TextureRegion region = ScreenCapture.capture(scene, drawing, new com.badlogic.gdx.math.Rectangle(x, y, width, height));
        if (flipY) {
            region.flip(false, true);
        }
        return region;
    }
}
