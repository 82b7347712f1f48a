/*
 * Selects drop boxes lying before a given column in a given row, for example columns 0 to 2 of row
 * 1 when built with (1, 3). handleCardDrop uses it to find the box just before a zombie.
 */
package com.obmebex.ai.english.game.zombie.match.base;

import com.obmebex.gdx.touch.drag.DropBox;

import engine.framework.base.function.Predicate;
import engine.framework.base.function.Predicates;

public final class ColumnBeforeFilter implements Predicate {

    private final int row;
    private final int column;

    public ColumnBeforeFilter(int row, int column) {
        this.row = row;
        this.column = column;
    }

    @Override
    public final boolean test(Object value) {
        DropBox dropBox = (DropBox) value;
        // Expects a DropBox tagged with integer ROW and COLUMN properties, as isDesktopDevice sets
        // them; the column comparison is strict.
        return (int) dropBox.getProperty("ROW") == row && (int) dropBox.getProperty("COLUMN") < column;
    }

    @Override
    public Predicate negate() {
        return Predicates.negate(this);
    }

    @Override
    public Predicate and(Predicate other) {
        return Predicates.and(this, other);
    }

    @Override
    public Predicate or(Predicate other) {
        return Predicates.or(this, other);
    }
}
