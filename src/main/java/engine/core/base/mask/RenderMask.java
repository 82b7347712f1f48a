/*
 * Wraps the drawing of an entity: begin runs before the entity draws and end after it, for
 * effects such as clipping, shaders or colour filters (Entity.addDrawable, Entity.drawMasked).
 */
package engine.core.base.mask;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.obmebex.gdx.entity.Entity;

public interface RenderMask {

    void begin(Batch batch, Entity entity);

    void end(Batch batch, Entity entity);
}
