/*
 * Draws entities through a transform matrix (a scale and a move), applied on top of the batch's
 * own; tweening the matrix moves everything drawn through it together. One instance may be shared
 * by several entities (Entity.addEffect).
 */
package lib.game.core.render;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Matrix4;
import com.obmebex.gdx.entity.Entity;

import engine.core.base.mask.RenderMask;

import java.util.ArrayDeque;
import java.util.Deque;

public class TransformEffect implements RenderMask {

    private final Matrix4 transform;
    private final Deque<Matrix4> saved = new ArrayDeque<Matrix4>();

    public TransformEffect(Matrix4 transform) {
        this.transform = transform;
    }

    public Matrix4 getTransform() {
        return transform;
    }

    @Override
    public void begin(Batch batch, Entity entity) {
        batch.flush();
        Matrix4 previous = batch.getTransformMatrix().cpy();
        saved.push(previous);
        batch.setTransformMatrix(previous.cpy().mul(transform));
    }

    @Override
    public void end(Batch batch, Entity entity) {
        batch.flush();
        batch.setTransformMatrix(saved.pop());
    }
}
