/*
 * Draws entities only inside a rectangle of the world seen through a camera: a fixed rectangle,
 * or the bounds of a target entity less an inset, read on each draw. One instance may be shared by
 * several entities (Entity.addEffect).
 */
package lib.game.core.render;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.HdpiUtils;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.obmebex.gdx.entity.Entity;

import engine.core.base.mask.RenderMask;

public class ClipEffect implements RenderMask {

    private final Camera camera;
    private final Rectangle box;
    private final Entity target;
    private final float inset;
    /**
     * area and scissors are reused scratch rectangles, overwritten on every begin.
     */
    private final Rectangle area = new Rectangle();
    private final Rectangle scissors = new Rectangle();
    // Whether each nested draw pushed scissors
    private int depth;
    /**
     * Bit n is set when the begin at depth n pushed scissors: an outer push and a failed inner one
     * give 0b01, so each end knows whether to pop.
     */
    private int pushedMask;

    public ClipEffect(Camera camera, Rectangle box) {
        this(camera, box, null, 0);
    }

    public ClipEffect(Camera camera, Entity target, float inset) {
        this(camera, null, target, inset);
    }

    /**
     * The public constructors set exactly one of box and target.
     */
    private ClipEffect(Camera camera, Rectangle box, Entity target, float inset) {
        this.camera = camera;
        this.box = box;
        this.target = target;
        this.inset = inset;
    }

    @Override
    public void begin(Batch batch, Entity entity) {
        if (box != null) {
            area.set(box);
        } else {
            Rectangle bounds = target.getBoundsRect();
            // Bounds at (10, 20) sized 100 by 50 with inset 5 give the area (15, 25, 90, 40).
            area.set(bounds.x + inset, bounds.y + inset, bounds.width - 2 * inset, bounds.height - 2 * inset);
        }
        // Flushing first draws what was batched before under the earlier scissor, not the new one.
        batch.flush();
        ScissorStack.calculateScissors(camera, batch.getTransformMatrix(), area, scissors);
        // A copy is pushed because the stack keeps the rectangle it is given, while scissors is
        // overwritten on the next begin.
        if (ScissorStack.pushScissors(new Rectangle(scissors))) {
            pushedMask |= 1 << depth;
        } else {
            pushedMask &= ~(1 << depth);
            // When nothing could be pushed, a 0-by-0 scissor lets nothing be drawn until end.
            Gdx.gl.glEnable(GL20.GL_SCISSOR_TEST);
            Gdx.gl.glScissor(0, 0, 0, 0);
        }
        depth++;
    }

    @Override
    public void end(Batch batch, Entity entity) {
        // depth is lowered before the bit is read, so begin and end calls must nest in order.
        depth--;
        batch.flush();
        if ((pushedMask & (1 << depth)) != 0) {
            ScissorStack.popScissors();
        } else {
            // With no push to undo, end puts back the enclosing scissor, or turns the scissor test
            // off when none is left.
            Rectangle parent = ScissorStack.peekScissors();
            if (parent == null) {
                Gdx.gl.glDisable(GL20.GL_SCISSOR_TEST);
            } else {
                HdpiUtils.glScissor((int) parent.x, (int) parent.y, (int) parent.width, (int) parent.height);
            }
        }
    }
}
