/*
 * Draws an entity through a transform matrix (e.g. a translation): the batch takes the matrix
 * while the entity draws and gets its previous one back after.
 */
package engine.framework.base.render;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Matrix4;
import com.obmebex.gdx.entity.Entity;

public class MatrixTransform implements RenderTransform {

    private final Matrix4 matrix;
    private final Matrix4 previous = new Matrix4();

    /**
     * @param matrix read at each draw, so changing it moves later draws
     */
    public MatrixTransform(Matrix4 matrix) {
        this.matrix = matrix;
    }

    @Override
    public void begin(Batch batch, Entity entity) {
        previous.set(batch.getTransformMatrix());
        batch.setTransformMatrix(matrix);
    }

    @Override
    public void end(Batch batch, Entity entity) {
        batch.setTransformMatrix(previous);
    }
}
