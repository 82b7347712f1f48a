/*
 * Draws the action pane, and while the world's character animation exists and the board is not yet
 * solved, it makes that animation visible and has the world draw the puzzle pieces over the pane.
 * The world is taken from the game singleton once, so it must exist before construction.
 */
package com.obmebex.ai.english.game.object.puzzle.order.entity;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.obmebex.ai.english.game.object.puzzle.order.ObjectPuzzleOrderGame;
import com.obmebex.ai.english.game.object.puzzle.order.ObjectPuzzleOrderWorld;
import com.obmebex.gdx.entity.Entity;

public class ActionPaneEntity extends Entity {

    private ObjectPuzzleOrderWorld world;

    public ActionPaneEntity() {
        super();
        world = ObjectPuzzleOrderGame.getInstance().getWorld();
    }

    @Override
    public void bind(Batch batch) {
        if (world.characterAnimation != null && !world.boardSolved) {
            world.characterAnimation.setVisibility(INVISIBLE);
        }
        super.bind(batch);

        // The condition is checked again after super.bind, so the pieces are drawn after, and so
        // over, whatever the pane itself draws.
        if (world.characterAnimation != null && !world.boardSolved) {
            world.drawPieces(batch);
            // restore the identity transform after drawing the pieces
            batch.setTransformMatrix(new Matrix4(new Vector3(0, 0, 0), new Quaternion(0, 0, 0, 0), new Vector3(1f, 1f, 1f)));
        }
    }
}
