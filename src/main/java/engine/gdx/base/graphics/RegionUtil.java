/*
 * The picture an entity shows, as one texture region: a sprite's own region, or for any other
 * entity a capture of how it is drawn.
 */
package engine.gdx.base.graphics;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;

import engine.framework.base.graphics.EntityCapture;

public final class RegionUtil {

    private RegionUtil() {
    }

    public static TextureRegion getRegion(Entity entity) {
        if (entity instanceof SpriteEntity && ((SpriteEntity) entity).getRegion() != null) {
            return ((SpriteEntity) entity).getRegion();
        }
        return EntityCapture.capture(entity);
    }

    /**
     * The picture of what the drawing draws in the rectangle of the scene (ScreenCapture.capture).
     */
    public static TextureRegion capture(com.obmebex.gdx.game.Scene scene, engine.foundation.base.graphics.Drawable drawing,
            com.badlogic.gdx.math.Rectangle area) {
        return engine.framework.base.graphics.ScreenCapture.capture(scene, drawing, area);
    }
}
