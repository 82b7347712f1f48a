/*
 * Shows an entity only inside a rectangle of the world (an item seen through a frame): added as a
 * component, it clips the entity's drawing to the rectangle, through the view's camera, from the
 * entity's next update on.
 */
package engine.framework.base.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.HdpiUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.Updater;

import engine.core.base.mask.RenderMask;
import engine.framework.base.component.Component;

/**
 * Clips an entity's drawing to a world rectangle. As an updater it registers itself among the
 * entity's drawables, and as a render mask it brackets the entity's drawing. begin pushes a
 * scissor rectangle for the bounds, and end pops it or restores the outer state.
 */
public class ViewBoundsComponent implements Component<Entity>, Updater<Entity>, RenderMask {

    private final Viewport view;
    private final Rectangle bounds;
    private final Rectangle scissor = new Rectangle();
    /**
     * Records whether begin pushed onto the ScissorStack, so end undoes the matching case.
     */
    private boolean clipping;

    public ViewBoundsComponent(Viewport view, Rectangle bounds) {
        this.view = view;
        this.bounds = bounds;
    }

    @Override
    public void update(Entity entity, float delta) {
        // Registers on the first update, so clipping starts only from the entity's next update on.
        if (entity.getDrawable(ViewBoundsComponent.class) != this) {
            entity.addDrawable(this);
        }
    }

    @Override
    public void begin(Batch batch, Entity entity) {
        // Flushing draws already batched sprites under the previous scissor before it changes.
        batch.flush();
        // Converts the world bounds into window pixels through the viewport's camera, screen area
        // and the batch transform.
        ScissorStack.calculateScissors(view.getCamera(), view.getScreenX(), view.getScreenY(), view.getScreenWidth(),
                view.getScreenHeight(), batch.getTransformMatrix(), bounds, scissor);
        clipping = ScissorStack.pushScissors(scissor);
        // pushScissors returns false when the rectangle has no area inside the current one, so a
        // zero-sized scissor is set to draw nothing.
        if (!clipping) {
            Gdx.gl.glEnable(GL20.GL_SCISSOR_TEST);
            HdpiUtils.glScissor(0, 0, 0, 0);
        }
    }

    @Override
    public void end(Batch batch, Entity entity) {
        if (clipping) {
            // Flushing first ensures the entity's sprites are clipped before the scissor is
            // removed.
            batch.flush();
            ScissorStack.popScissors();
            clipping = false;
        } else {
            batch.flush();
            // Without a push of its own, the outer scissor is restored, or the test is turned off
            // when no rectangle remains on the stack.
            Rectangle outer = ScissorStack.peekScissors();
            if (outer == null) {
                Gdx.gl.glDisable(GL20.GL_SCISSOR_TEST);
            } else {
                HdpiUtils.glScissor((int) outer.x, (int) outer.y, (int) outer.width, (int) outer.height);
            }
        }
    }
}
