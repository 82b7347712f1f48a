/*
 * Captures pictures: the whole screen into a PNG file, or a piece of drawing into a pixmap or a
 * texture region. A piece of drawing is rendered off screen into a frame buffer that covers the
 * given world rectangle, with the same y-down view the scenes use, so the result lines up with the
 * entities drawn there.
 */
package engine.framework.base.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.math.Rectangle;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.game.Scene;

import engine.foundation.base.graphics.Drawable;

import java.nio.ByteBuffer;

public final class ScreenCapture {

    private ScreenCapture() {
    }

    /**
     * Writes what the screen shows now to a PNG file.
     */
    public static void save(FileHandle file) {
        int width = Gdx.graphics.getBackBufferWidth();
        int height = Gdx.graphics.getBackBufferHeight();
        Pixmap pixmap = Pixmap.createFromFrameBuffer(0, 0, width, height);
        try {
            flipRows(pixmap);
            PixmapIO.writePNG(file, pixmap);
        } finally {
            pixmap.dispose();
        }
    }

    /**
     * Saves the screen at the end of the current frame, once it is drawn, then runs the callback.
     */
    public static void capture(FileHandle file, Runnable onSaved) {
        GameManager.getInstance().runAfterRender(() -> {
            save(file);
            if (onSaved != null) {
                onSaved.run();
            }
        });
    }

    /**
     * Draws the drawing into a texture region the size of the world rectangle, upright like a
     * region loaded from an image file.
     */
    public static TextureRegion capture(Scene scene, Drawable drawing, Rectangle area) {
        Pixmap pixmap = capturePixmap(scene, drawing, area);
        Texture texture = new Texture(pixmap);
        pixmap.dispose();
        return new TextureRegion(texture);
    }

    /**
     * Draws the drawing into a new pixmap the size of the world rectangle, top row first. The
     * caller disposes the pixmap.
     */
    public static Pixmap capturePixmap(Scene scene, Drawable drawing, Rectangle area) {
        int width = Math.max(1, Math.round(area.width));
        int height = Math.max(1, Math.round(area.height));
        FrameBuffer buffer = new FrameBuffer(Pixmap.Format.RGBA8888, width, height, false);
        SpriteBatch batch = new SpriteBatch();
        try {
            OrthographicCamera camera = new OrthographicCamera();
            camera.setToOrtho(true, area.width, area.height);
            camera.position.set(area.x + area.width / 2, area.y + area.height / 2, 0);
            camera.update();

            buffer.begin();
            Gdx.gl.glClearColor(0, 0, 0, 0);
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
            batch.setProjectionMatrix(camera.combined);
            batch.begin();
            drawing.draw(batch);
            batch.end();
            Pixmap pixmap = Pixmap.createFromFrameBuffer(0, 0, width, height);
            buffer.end();
            flipRows(pixmap);
            return pixmap;
        } finally {
            batch.dispose();
            buffer.dispose();
        }
    }

    // GL reads rows from the bottom up; pixmaps and PNG files keep the top row first.
    private static void flipRows(Pixmap pixmap) {
        ByteBuffer pixels = pixmap.getPixels();
        int rowSize = pixmap.getWidth() * 4;
        int rows = pixmap.getHeight();
        byte[] top = new byte[rowSize];
        byte[] bottom = new byte[rowSize];
        for (int y = 0; y < rows / 2; y++) {
            pixels.position(y * rowSize);
            pixels.get(top);
            pixels.position((rows - 1 - y) * rowSize);
            pixels.get(bottom);
            pixels.position(y * rowSize);
            pixels.put(bottom);
            pixels.position((rows - 1 - y) * rowSize);
            pixels.put(top);
        }
        pixels.position(0);
    }
}
