/*
 * Renders an entity into a pixmap the size of the entity, through ScreenCapture's off-screen frame
 * buffer (a sprite or a skeleton: the pixels of its pictures, read from their files), so that its
 * pixels can be read (Entity.getPixmap) or turned into a texture. Row 0 of the pixmap is the top
 * of the entity.
 */
package engine.framework.base.pixmap;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.esotericsoftware.spine.Slot;
import com.esotericsoftware.spine.attachments.RegionAttachment;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;

import engine.framework.base.graphics.ScreenCapture;

public final class PixmapFactory {

    private PixmapFactory() {
    }

    public static Pixmap createPixmap(Entity entity) {
        int width = Math.max(1, MathUtils.ceil(entity.getWidth()));
        int height = Math.max(1, MathUtils.ceil(entity.getHeight()));
        // A sprite draws its picture stretched over its size, a skeleton the pictures of its
        // slots where its bones hold them: their pixels are read from the pictures' own files,
        // with no frame buffer to render into (a turned picture fills the box around it)
        if (entity instanceof SpriteEntity && readable(((SpriteEntity) entity).getSprite())) {
            Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
            draw(pixmap, ((SpriteEntity) entity).getSprite(), 0, 0, width, height);
            return pixmap;
        }
        if (entity instanceof SpineAnimationEntity && ((SpineAnimationEntity) entity).getSkeleton() != null) {
            Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
            float[] corners = new float[8];
            for (Slot slot : ((SpineAnimationEntity) entity).getSkeleton().getDrawOrder()) {
                if (slot.getAttachment() instanceof RegionAttachment
                        && readable(((RegionAttachment) slot.getAttachment()).getRegion())) {
                    RegionAttachment picture = (RegionAttachment) slot.getAttachment();
                    picture.computeWorldVertices(slot.getBone(), corners, 0, 2);
                    float left = Math.min(Math.min(corners[0], corners[2]), Math.min(corners[4], corners[6]));
                    float right = Math.max(Math.max(corners[0], corners[2]), Math.max(corners[4], corners[6]));
                    float top = Math.min(Math.min(corners[1], corners[3]), Math.min(corners[5], corners[7]));
                    float bottom = Math.max(Math.max(corners[1], corners[3]), Math.max(corners[5], corners[7]));
                    draw(pixmap, picture.getRegion(), Math.round(left), Math.round(top),
                            Math.round(right - left), Math.round(bottom - top));
                }
            }
            return pixmap;
        }
        return ScreenCapture.capturePixmap(entity.getScene(), entity, new Rectangle(entity.getX(), entity.getY(), width, height));
    }

    private static boolean readable(TextureRegion region) {
        return region != null && region.getTexture() != null && region.getTexture().getTextureData() instanceof FileTextureData;
    }

    /** The picture's pixels, stretched over the rectangle of the pixmap. */
    private static void draw(Pixmap pixmap, TextureRegion region, int x, int y, int width, int height) {
        TextureData data = region.getTexture().getTextureData();
        if (!data.isPrepared()) {
            data.prepare();
        }
        Pixmap picture = data.consumePixmap();
        pixmap.drawPixmap(picture, region.getRegionX(), region.getRegionY(), region.getRegionWidth(), region.getRegionHeight(),
                x, y, width, height);
        if (data.disposePixmap()) {
            picture.dispose();
        }
    }
}
