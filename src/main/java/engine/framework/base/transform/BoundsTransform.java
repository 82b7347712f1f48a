/*
 * Shows entities only inside a rectangle of the world seen through a viewport, such as a
 * background scaled to cover an area: whatever overflows the rectangle is clipped. One instance
 * can be shared by several entities (Entity.addDrawable).
 */
package engine.framework.base.transform;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.HdpiUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.obmebex.gdx.entity.Entity;

import engine.core.base.mask.RenderMask;

public class BoundsTransform implements RenderMask {

    private final Viewport viewport;
    private final Rectangle bounds;
    private final Rectangle scissors = new Rectangle();
    // Whether each nested draw pushed scissors; a shared instance is used in nesting order
    private int depth;
    private int pushedMask;

    public BoundsTransform(Viewport viewport, Rectangle bounds) {
        this.viewport = viewport;
        this.bounds = bounds;
    }

    public Rectangle getBounds() {
        return bounds;
    }

    @Override
    public void begin(Batch batch, Entity entity) {
        batch.flush();
        ScissorStack.calculateScissors(viewport.getCamera(), viewport.getScreenX(), viewport.getScreenY(),
                viewport.getScreenWidth(), viewport.getScreenHeight(), batch.getTransformMatrix(), bounds,
                scissors);
        boolean pushed = ScissorStack.pushScissors(new Rectangle(scissors));
        if (pushed) {
            pushedMask |= 1 << depth;
        } else {
            pushedMask &= ~(1 << depth);
            Gdx.gl.glEnable(GL20.GL_SCISSOR_TEST);
            HdpiUtils.glScissor(0, 0, 0, 0);
        }
        depth++;
    }

    @Override
    public void end(Batch batch, Entity entity) {
        depth--;
        batch.flush();
        if ((pushedMask & (1 << depth)) != 0) {
            ScissorStack.popScissors();
        } else {
            Rectangle parent = ScissorStack.peekScissors();
            if (parent == null) {
                Gdx.gl.glDisable(GL20.GL_SCISSOR_TEST);
            } else {
                HdpiUtils.glScissor((int) parent.x, (int) parent.y, (int) parent.width, (int) parent.height);
            }
        }
    }
}
