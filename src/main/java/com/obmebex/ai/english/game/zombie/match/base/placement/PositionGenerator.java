/*
 * Picks the grid cells where a wave's zombies start: rows are lanes, columns the order in which
 * they come in.
 */
package com.obmebex.ai.english.game.zombie.match.base.placement;

import engine.framework.base.grid.GridPosition;

import java.util.List;

public interface PositionGenerator {

    /**
     * count different cells of a rows x columns grid, each column used before one is used twice
     * where count allows.
     */
    List<GridPosition> generate(int rows, int columns, int count);
}
