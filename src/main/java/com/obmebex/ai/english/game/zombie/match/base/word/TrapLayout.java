/*
 * Where things stand in a zombie round, read from the scene's markers: the trap grid (its origin,
 * the size of a box and the step between boxes), the card column, and the lanes' heights. update()
 * works out what follows from them: the grid's origin and cell, the card spacing and the size of
 * one lane.
 */
package com.obmebex.ai.english.game.zombie.match.base.word;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.game.zombie.match.base.BaseZombieWorld;
import com.obmebex.ai.english.game.zombie.match.base.zombie.ZombieEntity;

public class TrapLayout {

    /** Where a zombie's run ends, left of the screen. */
    public static final float END_X = -50f;

    public Vector2 trapOrigin;
    public Vector2 trapRect;
    public Vector2 trapMargin;
    public Vector2 cardOrigin;
    public Vector2 cardRect;
    public Vector2 cardMargin;
    public float[] rowYs;

    public final Vector2 origin = new Vector2();
    public final Vector2 cellSize = new Vector2();
    public final Vector2 cardSpacing = new Vector2();
    /** One lane: the width of all its boxes and the height of one step between lanes. */
    public final Vector2 size = new Vector2();

    public void update() {
        origin.set(trapOrigin);
        cellSize.set(trapMargin);
        cardSpacing.set(cardMargin);
        size.set(trapMargin.x * BaseZombieWorld.NUM_COLUMN, Math.abs(trapMargin.y));
    }

    /**
     * Where a zombie of the lane (1 to NUM_ROW) walks: its height; x is the grid's origin.
     */
    public Vector2 getLinePosition(int line) {
        int row = Math.max(1, Math.min(rowYs.length, line)) - 1;
        return new Vector2(origin.x, rowYs[row]);
    }

    /**
     * The centre of the box a trap must take to stop the zombie: the one just ahead of it in its
     * lane (the first box when the zombie is already over it).
     */
    public Vector2 getTrapPosition(ZombieEntity zombie) {
        int row = Math.max(1, Math.min(rowYs.length, zombie.getZombieInfo().getLine())) - 1;
        int column = (int) Math.floor((zombie.getX() - origin.x) / cellSize.x) - 1;
        column = Math.max(0, Math.min(BaseZombieWorld.NUM_COLUMN - 1, column));
        return new Vector2(origin.x + cellSize.x * column + trapRect.x / 2,
                origin.y + cellSize.y * row + trapRect.y / 2);
    }

    /**
     * Seconds for a zombie at x to reach the end of its run at speed pixels a second.
     */
    public float getMoveDuration(float x, int speed) {
        return Math.max(0f, x - END_X) / Math.max(1, speed);
    }
}
