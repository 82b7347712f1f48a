/*
 * A dot of the link-line grid, by column and row. Two points are equal when both match, so lists
 * of points find a cell with contains and indexOf.
 */
package com.obmebex.ai.english.game.position.symmetry.linkline.data;

public class GridPoint {

    private int column;
    private int row;

    public GridPoint(int column, int row) {
        this.column = column;
        this.row = row;
    }

    public static GridPoint create() {
        return new GridPoint(0, 0);
    }

    public int getColumn() {
        return column;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GridPoint)) {
            return false;
        }
        GridPoint other = (GridPoint) o;
        return column == other.column && row == other.row;
    }

    @Override
    public int hashCode() {
        return column * 31 + row;
    }

    @Override
    public String toString() {
        return column + "," + row;
    }
}
