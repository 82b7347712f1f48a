/*
 * Draws something into a batch that is drawing, for a picture made off screen (TraceFactory).
 */
package engine.gdx.support.render;

import com.badlogic.gdx.graphics.g2d.Batch;

public interface TraceRenderer {

    void render(Batch batch);
}
