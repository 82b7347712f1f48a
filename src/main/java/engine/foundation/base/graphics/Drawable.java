/*
 * Something that draws itself through a Batch: an entity, or a piece of drawing handed to an
 * off-screen capture.
 */
package engine.foundation.base.graphics;

import com.badlogic.gdx.graphics.g2d.Batch;

public interface Drawable {

    void draw(Batch batch);
}
