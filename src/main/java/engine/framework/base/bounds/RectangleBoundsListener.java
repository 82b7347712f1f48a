/*
 * Clips the drawing of an entity to a rectangle in world coordinates, also kept inside the given
 * outer bounds. The rectangle is read on every draw, so moving or resizing it (for example by a
 * tween that reveals a line word by word) changes what shows. Used as a render mask
 * (Entity.addDrawable); an empty rectangle hides the entity.
 */
package engine.framework.base.bounds;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.HdpiUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.obmebex.gdx.entity.Entity;

import engine.core.base.mask.RenderMask;

public class RectangleBoundsListener implements RenderMask {

    private final Rectangle outerBounds;
    private final Rectangle rectangle;
    private final Rectangle area = new Rectangle();
    private final Rectangle scissors = new Rectangle();
    private boolean pushed;
    private boolean hidden;

    /**
     * @param outerBounds limit of the clip, or null for none
     * @param rectangle   the clip rectangle, read on each draw
     */
    public RectangleBoundsListener(Rectangle outerBounds, Rectangle rectangle) {
        this.outerBounds = outerBounds;
        this.rectangle = rectangle;
    }

    @Override
    public void begin(Batch batch, Entity entity) {
        pushed = false;
        hidden = false;
        Camera camera = entity.getCamera();
        if (camera == null) {
            return;
        }
        batch.flush();
        area.set(rectangle);
        if (outerBounds != null && !outerBounds.overlaps(area)) {
            area.setSize(0, 0);
        } else if (outerBounds != null) {
            float left = Math.max(area.x, outerBounds.x);
            float top = Math.max(area.y, outerBounds.y);
            float right = Math.min(area.x + area.width, outerBounds.x + outerBounds.width);
            float bottom = Math.min(area.y + area.height, outerBounds.y + outerBounds.height);
            area.set(left, top, right - left, bottom - top);
        }
        ScissorStack.calculateScissors(camera, batch.getTransformMatrix(), area, scissors);
        pushed = ScissorStack.pushScissors(scissors);
        if (!pushed) {
            // Nothing of the rectangle is visible: clip everything until end.
            hidden = true;
            Gdx.gl.glEnable(GL20.GL_SCISSOR_TEST);
            HdpiUtils.glScissor(0, 0, 0, 0);
        }
    }

    @Override
    public void end(Batch batch, Entity entity) {
        if (!pushed && !hidden) {
            return;
        }
        batch.flush();
        if (pushed) {
            ScissorStack.popScissors();
        } else {
            Rectangle outer = ScissorStack.peekScissors();
            if (outer == null) {
                Gdx.gl.glDisable(GL20.GL_SCISSOR_TEST);
            } else {
                HdpiUtils.glScissor((int) outer.x, (int) outer.y, (int) outer.width, (int) outer.height);
            }
        }
        pushed = false;
        hidden = false;
    }
}
