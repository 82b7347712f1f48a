/*
 * A cell of a grid: its row and its column, both from 0.
 */
package engine.framework.base.grid;

public class GridPosition {

    public final int row;
    public final int column;

    public GridPosition(int row, int column) {
        this.row = row;
        this.column = column;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof GridPosition && ((GridPosition) other).row == row
                && ((GridPosition) other).column == column;
    }

    @Override
    public int hashCode() {
        return row * 31 + column;
    }
}
