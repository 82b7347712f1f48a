/*
 * Makes a picture of a trace: what the renderer draws within the bounds of the world is drawn off
 * screen and handed back as a texture region of the size of the bounds.
 */
package engine.gdx.support.trace;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.obmebex.gdx.game.Scene;

import engine.framework.base.render.FrameRenderer;
import engine.gdx.support.render.TraceRenderer;

public final class TraceFactory {

    private TraceFactory() {
    }

    public static TextureRegion createTrace(Scene world, TraceRenderer renderer, Rectangle bounds) {
        return FrameRenderer.render(world, renderer::render, bounds);
    }
}
