/*
 * Draws into a picture: what the draw step draws within bounds of a world is rendered off screen
 * and handed back as a texture region of the size of the bounds.
 */
package engine.framework.base.render;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.ScreenUtils;
import com.obmebex.gdx.game.Scene;

import java.util.function.Consumer;

public final class FrameRenderer {

    private FrameRenderer() {
    }

    public static TextureRegion render(Scene world, Consumer<Batch> draw, Rectangle bounds) {
        int width = Math.max(1, (int) bounds.width);
        int height = Math.max(1, (int) bounds.height);
        FrameBuffer buffer = new FrameBuffer(Pixmap.Format.RGBA8888, width, height, false);
        SpriteBatch batch = new SpriteBatch();
        OrthographicCamera camera = new OrthographicCamera();
        // Content coordinates grow downwards, as in the world
        camera.setToOrtho(true, bounds.width, bounds.height);
        camera.position.set(bounds.x + bounds.width / 2, bounds.y + bounds.height / 2, 0);
        camera.update();
        buffer.begin();
        ScreenUtils.clear(Color.CLEAR);
        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        draw.accept(batch);
        batch.end();
        Pixmap pixmap = Pixmap.createFromFrameBuffer(0, 0, width, height);
        buffer.end();
        batch.dispose();
        buffer.dispose();
        Texture texture = new Texture(pixmap);
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        pixmap.dispose();
        TextureRegion region = new TextureRegion(texture);
        region.flip(false, true);
        return region;
    }
}
