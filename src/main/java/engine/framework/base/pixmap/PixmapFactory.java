/*
 * Renders an entity into a pixmap the size of the entity, through ScreenCapture's off-screen frame
 * buffer, so that its pixels can be read (Entity.getPixmap) or turned into a texture. Row 0 of the
 * pixmap is the top of the entity.
 */
package engine.framework.base.pixmap;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.obmebex.gdx.entity.Entity;

import engine.framework.base.graphics.ScreenCapture;

public final class PixmapFactory {

    private PixmapFactory() {
    }

    public static Pixmap createPixmap(Entity entity) {
        int width = Math.max(1, MathUtils.ceil(entity.getWidth()));
        int height = Math.max(1, MathUtils.ceil(entity.getHeight()));
        return ScreenCapture.capturePixmap(entity.getScene(), entity, new Rectangle(entity.getX(), entity.getY(), width, height));
    }
}
