/*
 * A transform around drawing in an open batch: what is drawn between begin and end goes through
 * the matrix, on top of the batch's own (see TransformEffect).
 */
package engine.gdx.core.render;

import com.badlogic.gdx.math.Matrix4;

import lib.game.core.render.TransformEffect;

public class TransformRenderer extends TransformEffect {

    public TransformRenderer(Matrix4 transform) {
        super(transform);
    }
}
