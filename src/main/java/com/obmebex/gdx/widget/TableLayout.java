/*
 * A layout that puts its items in a grid of a given number of columns, row by row. Each column is
 * as wide as its widest item and each row as high as its highest; rowMargin separates the items
 * of a row and columnMargin those of a column, and the spacing keeps the grid off the layout's
 * edges. Each item sits in its cell by its own gravity (or the table's).
 */
package com.obmebex.gdx.widget;

import com.obmebex.gdx.entity.Entity;

import engine.framework.base.common.Align;

import java.util.List;

public class TableLayout extends WidgetLayout {

    private final int columns;
    private final float rowMargin;
    private final float columnMargin;
    private float spacing;

    public TableLayout(List<? extends Entity> items, int columns, float rowMargin, float columnMargin) {
        this.columns = Math.max(1, columns);
        this.rowMargin = rowMargin;
        this.columnMargin = columnMargin;
        for (Entity item : items) {
            addChild(item);
        }
    }

    /**
     * Space kept free on all four sides of the grid.
     */
    public void setSpacing(float spacing) {
        this.spacing = spacing;
    }

    private int rows() {
        return (children.size() + columns - 1) / columns;
    }

    private float[] columnWidths() {
        float[] widths = new float[columns];
        for (int i = 0; i < children.size(); i++) {
            widths[i % columns] = Math.max(widths[i % columns], outerWidth(children.get(i)));
        }
        return widths;
    }

    private float[] rowHeights() {
        float[] heights = new float[rows()];
        for (int i = 0; i < children.size(); i++) {
            heights[i / columns] = Math.max(heights[i / columns], outerHeight(children.get(i)));
        }
        return heights;
    }

    private static float sum(float[] values, float gap) {
        float total = 0;
        for (float value : values) {
            total += value;
        }
        return total + Math.max(0, values.length - 1) * gap;
    }

    @Override
    float contentWidth() {
        return sum(columnWidths(), rowMargin) + spacing * 2;
    }

    @Override
    float contentHeight() {
        return sum(rowHeights(), columnMargin) + spacing * 2;
    }

    @Override
    void arrange(float x, float y, float width, float height) {
        float[] widths = columnWidths();
        float[] heights = rowHeights();
        float gridWidth = sum(widths, rowMargin);
        float gridHeight = sum(heights, columnMargin);
        float left = startOf(Align.horizontal(gravity), Entity.CENTER_HORIZONTAL, Entity.RIGHT,
                x + spacing, width - spacing * 2, gridWidth);
        float cellY = startOf(Align.vertical(gravity), Entity.CENTER_VERTICAL, Entity.BOTTOM,
                y + spacing, height - spacing * 2, gridHeight);
        for (int row = 0; row < heights.length; row++) {
            float cellX = left;
            for (int column = 0; column < columns; column++) {
                int index = row * columns + column;
                if (index >= children.size()) {
                    break;
                }
                Entity child = children.get(index);
                int g = gravityOf(child);
                moveTo(child, alignX(child, g, cellX, widths[column]), alignY(child, g, cellY, heights[row]));
                cellX += widths[column] + rowMargin;
            }
            cellY += heights[row] + columnMargin;
        }
    }
}
