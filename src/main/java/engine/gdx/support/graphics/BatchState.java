/*
 * Makes sure a batch is drawing with a shader for a stretch of drawing, and puts it back as it was
 * afterwards: begin starts the batch only if it was not drawing (a null shader keeps the batch's
 * own), end ends it only if begin started it.
 */
package engine.gdx.support.graphics;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public final class BatchState {

    public static final BatchState instance = new BatchState();

    private boolean started;
    private ShaderProgram previous;
    private boolean shaderSet;

    private BatchState() {
    }

    public void begin(Batch batch, ShaderProgram shader) {
        started = !batch.isDrawing();
        shaderSet = shader != null;
        if (shaderSet) {
            previous = batch.getShader();
            batch.setShader(shader);
        }
        if (started) {
            batch.begin();
        }
    }

    public void end(Batch batch, ShaderProgram shader) {
        if (started) {
            batch.end();
            started = false;
        }
        if (shaderSet) {
            batch.setShader(previous);
            shaderSet = false;
            previous = null;
        }
    }
}
