/*
 * Renders an entity into a pixmap the size of the entity, through a frame buffer, so that its
 * pixels can be read (Entity.getPixmap) or turned into a texture. Row 0 of the pixmap is the top
 * of the entity.
 */
package engine.framework.base.pixmap;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.math.MathUtils;
import com.obmebex.gdx.entity.Entity;

import java.nio.ByteBuffer;

public final class PixmapFactory {

    private PixmapFactory() {
    }

    public static Pixmap createPixmap(Entity entity) {
        int width = Math.max(1, MathUtils.ceil(entity.getWidth()));
        int height = Math.max(1, MathUtils.ceil(entity.getHeight()));

        FrameBuffer frameBuffer = new FrameBuffer(Pixmap.Format.RGBA8888, width, height, false);
        SpriteBatch batch = new SpriteBatch();
        try {
            // A y-down camera over exactly the entity's bounds.
            OrthographicCamera camera = new OrthographicCamera();
            camera.setToOrtho(true, width, height);
            camera.position.set(entity.getX() + width / 2f, entity.getY() + height / 2f, 0);
            camera.update();

            frameBuffer.begin();
            Gdx.gl.glClearColor(0, 0, 0, 0);
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
            batch.setProjectionMatrix(camera.combined);
            batch.begin();
            entity.draw(batch);
            batch.end();
            Pixmap pixmap = Pixmap.createFromFrameBuffer(0, 0, width, height);
            frameBuffer.end();

            flipRows(pixmap);
            return pixmap;
        } finally {
            batch.dispose();
            frameBuffer.dispose();
        }
    }

    /**
     * Frame buffer rows come bottom first; swaps them so that row 0 is the top.
     */
    private static void flipRows(Pixmap pixmap) {
        ByteBuffer pixels = pixmap.getPixels();
        int rowBytes = pixmap.getWidth() * 4;
        int height = pixmap.getHeight();
        byte[] top = new byte[rowBytes];
        byte[] bottom = new byte[rowBytes];
        for (int y = 0; y < height / 2; y++) {
            int topIndex = y * rowBytes;
            int bottomIndex = (height - 1 - y) * rowBytes;
            pixels.position(topIndex);
            pixels.get(top);
            pixels.position(bottomIndex);
            pixels.get(bottom);
            pixels.position(topIndex);
            pixels.put(bottom);
            pixels.position(bottomIndex);
            pixels.put(top);
        }
        pixels.position(0);
    }
}
