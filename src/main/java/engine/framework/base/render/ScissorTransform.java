/*
 * Clips an entity's drawing to a rectangle of the world (seen through the camera): only what
 * falls inside it shows. Nothing is drawn when the rectangle is empty on screen.
 */
package engine.framework.base.render;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.HdpiUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.obmebex.gdx.entity.Entity;

public class ScissorTransform implements RenderTransform {

    private final Camera camera;
    private final Rectangle area;
    private final Rectangle scissors = new Rectangle();
    private boolean pushed;

    /**
     * @param area read at each draw, so moving it moves the clip
     */
    public ScissorTransform(Camera camera, Rectangle area) {
        this.camera = camera;
        this.area = area;
    }

    @Override
    public void begin(Batch batch, Entity entity) {
        batch.flush();
        ScissorStack.calculateScissors(camera, batch.getTransformMatrix(), area, scissors);
        pushed = ScissorStack.pushScissors(scissors);
        if (!pushed) {
            Gdx.gl.glEnable(GL20.GL_SCISSOR_TEST);
            HdpiUtils.glScissor(0, 0, 0, 0);
        }
    }

    @Override
    public void end(Batch batch, Entity entity) {
        if (pushed) {
            batch.flush();
            ScissorStack.popScissors();
            pushed = false;
        } else {
            batch.flush();
            Rectangle previous = ScissorStack.peekScissors();
            if (previous == null) {
                Gdx.gl.glDisable(GL20.GL_SCISSOR_TEST);
            } else {
                HdpiUtils.glScissor((int) previous.x, (int) previous.y, (int) previous.width, (int) previous.height);
            }
        }
    }
}
