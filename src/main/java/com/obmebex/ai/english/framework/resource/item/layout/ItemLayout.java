/*
 * Lays item infos out on a grid of columns by rows: each item becomes columns x rows copies of
 * itself, one a cell, in the items' order, each placed at its cell's column (X) and row (Y).
 */
package com.obmebex.ai.english.framework.resource.item.layout;

import com.obmebex.gdx.jade.JadeItemInfo;

import java.util.ArrayList;
import java.util.List;

public class ItemLayout {

    private final int columns;

    private final int rows;

    public ItemLayout(int columns, int rows) {
        this.columns = columns;
        this.rows = rows;
    }

    public List<JadeItemInfo> layout(List<JadeItemInfo> items) {
        List<JadeItemInfo> cells = new ArrayList<>();
        for (JadeItemInfo item : items) {
            for (int row = 0; row < rows; row++) {
                for (int column = 0; column < columns; column++) {
                    JadeItemInfo cell = new JadeItemInfo(item);
                    cell.X = column;
                    cell.Y = row;
                    cells.add(cell);
                }
            }
        }
        return cells;
    }
}
