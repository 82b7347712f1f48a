/*
 * The randomizer of the zombie games, drawing from the shared random source.
 */
package com.obmebex.ai.english.game.zombie.match.base.random;

import com.obmebex.gdx.util.RandomPicker;

import engine.framework.base.grid.GridPosition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DefaultRandomizer implements Randomizer {

    @Override
    public <T> List<T> pick(List<T> items, int count) {
        List<T> picked = new ArrayList<>();
        if (items.isEmpty()) {
            return picked;
        }
        RandomPicker<T> picker = new RandomPicker<>(items);
        for (int i = 0; i < count; i++) {
            picked.add(picker.next());
        }
        return picked;
    }

    @Override
    public List<GridPosition> generate(int rows, int columns, int count) {
        List<GridPosition> cells = new ArrayList<>();
        // Each column (entry order) takes cells of different rows first, so two zombies of one
        // column never share a lane.
        for (int column = 0; cells.size() < count && column < columns; column++) {
            List<Integer> lanes = new ArrayList<>();
            for (int row = 0; row < rows; row++) {
                lanes.add(row);
            }
            Collections.shuffle(lanes);
            int perColumn = (count - cells.size() + (columns - column) - 1) / (columns - column);
            for (int i = 0; i < perColumn && i < rows; i++) {
                cells.add(new GridPosition(lanes.get(i), column));
            }
        }
        return cells;
    }
}
