/*
 * One row of a DataTable. Cells are read by column name or by position; a missing column or a
 * short row gives null.
 */
package com.obmebex.gdx.data;

import java.util.ArrayList;
import java.util.List;

public class DataRow {

    private final DataTable table;
    private final List<String> cells;

    DataRow(DataTable table, List<String> cells) {
        this.table = table;
        this.cells = new ArrayList<>(cells);
    }

    public String getValue(String column) {
        return getColumn(table.indexOf(column));
    }

    public String getColumn(int index) {
        if (index < 0 || index >= cells.size()) {
            return null;
        }
        return cells.get(index);
    }
}
