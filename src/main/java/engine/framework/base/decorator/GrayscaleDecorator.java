/*
 * Draws an entity through a shader (a grayscale or colour filter, or any other effect shader):
 * the batch switches to the shader before the entity draws and back to its previous shader after.
 */
package engine.framework.base.decorator;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.obmebex.gdx.entity.Entity;

import engine.core.base.mask.RenderMask;

public class GrayscaleDecorator implements RenderMask {

    private final ShaderProgram shader;
    private ShaderProgram previous;

    public GrayscaleDecorator(ShaderProgram shader) {
        this.shader = shader;
    }

    public ShaderProgram getShader() {
        return shader;
    }

    @Override
    public void begin(Batch batch, Entity entity) {
        previous = batch.getShader();
        batch.setShader(shader);
    }

    @Override
    public void end(Batch batch, Entity entity) {
        batch.setShader(previous);
        previous = null;
    }
}
