/*
 * Captures what an entity currently draws as a still image, for example to replace an animation
 * by a sprite. The image has the entity's size; its owner disposes its texture.
 */
package engine.gdx.lib.graphics;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.entity.Entity;

import engine.framework.base.pixmap.PixmapFactory;

public final class EntitySnapshot {

    private EntitySnapshot() {
    }

    public static TextureRegion capture(Entity entity) {
        Pixmap pixmap = PixmapFactory.createPixmap(entity);
        try {
            return new TextureRegion(new Texture(pixmap));
        } finally {
            pixmap.dispose();
        }
    }
}
