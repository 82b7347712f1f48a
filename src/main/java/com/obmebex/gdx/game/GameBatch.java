/*
 * The sprite batch the games draw with; it also draws shapes: beginShapes pauses the sprites and
 * hands out a shape renderer with the same projection and transform, endShapes goes back to the
 * sprites.
 */
package com.obmebex.gdx.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

public class GameBatch extends SpriteBatch {

    private ShapeRenderer shapes;
    private boolean resumeSprites;

    public ShapeRenderer beginShapes(ShapeRenderer.ShapeType type) {
        if (shapes == null) {
            shapes = new ShapeRenderer();
        }
        resumeSprites = isDrawing();
        if (resumeSprites) {
            end();
        }
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        shapes.setProjectionMatrix(getProjectionMatrix());
        shapes.setTransformMatrix(getTransformMatrix());
        shapes.begin(type);
        return shapes;
    }

    public void endShapes() {
        shapes.end();
        if (resumeSprites) {
            begin();
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        if (shapes != null) {
            shapes.dispose();
        }
    }

}
