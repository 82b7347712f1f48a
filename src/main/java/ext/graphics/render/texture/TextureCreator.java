/*
 * Makes a texture of what a callback draws in an area of a world (a snapshot of an entity, say):
 * the area is drawn into a frame buffer of its size. Where no frame buffer can be made, the
 * texture stays blank.
 */
package ext.graphics.render.texture;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.math.Rectangle;
import com.obmebex.gdx.jade.JadeWorld;

import ext.graphics.render.callback.TextureCallback;

public final class TextureCreator {

    private TextureCreator() {
    }

    public static TextureRegion create(JadeWorld world, TextureCallback callback, Rectangle area) {
        int width = Math.max(1, Math.round(area.width));
        int height = Math.max(1, Math.round(area.height));
        FrameBuffer buffer;
        try {
            buffer = new FrameBuffer(Pixmap.Format.RGBA8888, width, height, false);
        } catch (RuntimeException e) {
            Gdx.app.error("TextureCreator", "no frame buffer", e);
            Pixmap blank = new Pixmap(width, height, Pixmap.Format.RGBA8888);
            TextureRegion region = new TextureRegion(new Texture(blank));
            blank.dispose();
            return region;
        }
        SpriteBatch batch = new SpriteBatch();
        batch.getProjectionMatrix().setToOrtho(area.x, area.x + area.width, area.y + area.height, area.y, -1, 1);
        buffer.begin();
        Gdx.gl.glClearColor(0, 0, 0, 0);
        Gdx.gl.glClear(com.badlogic.gdx.graphics.GL20.GL_COLOR_BUFFER_BIT);
        batch.begin();
        callback.onTexture(batch);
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
