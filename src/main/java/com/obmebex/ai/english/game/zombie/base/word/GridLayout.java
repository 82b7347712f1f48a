/*
 * Where things stand in a speech zombie round, read from the scene's markers: the trap grid (its
 * origin, the size of a cell and the step between cells), the card column, and the lanes' heights.
 */
package com.obmebex.ai.english.game.zombie.base.word;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.game.zombie.base.ZombieBaseWorld;
import com.obmebex.ai.english.game.zombie.base.zombie.ZombieEntity;

public class GridLayout {

    public Vector2 trapOrigin;
    public Vector2 trapSize;
    public Vector2 trapMargin;
    public Vector2 cardOrigin;
    public Vector2 cardSize;
    public Vector2 cardMargin;
    public float[] rowY;

    /**
     * The centre of the cell a trap takes to stop the zombie: the one just ahead of it in its lane
     * (the first cell when the zombie is already over it).
     */
    public Vector2 getTrapPosition(ZombieEntity zombie) {
        int row = Math.max(1, Math.min(ZombieBaseWorld.NUM_ROW, zombie.getConfig().getLine())) - 1;
        int column = (int) Math.floor((zombie.getX() - trapOrigin.x) / trapMargin.x) - 1;
        column = Math.max(0, Math.min(ZombieBaseWorld.NUM_COLUMN - 1, column));
        return new Vector2(trapOrigin.x + trapMargin.x * column + trapSize.x / 2,
                trapOrigin.y + trapMargin.y * row + trapSize.y / 2);
    }

    /** The height a zombie of the lane (1 to NUM_ROW) walks at. */
    public float getLaneY(int line) {
        return rowY[Math.max(1, Math.min(rowY.length, line)) - 1];
    }
}
