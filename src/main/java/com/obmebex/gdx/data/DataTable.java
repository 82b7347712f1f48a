/*
 * A table read from a text asset: the first line names the columns, every further line is a row.
 * Cells are split on tabs when the header holds a tab, otherwise on commas; a cell in double
 * quotes may hold the separator, and "" inside quotes stands for one quote. Blank lines are
 * skipped.
 */
package com.obmebex.gdx.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataTable {

    private final Map<String, Integer> columnIndex = new HashMap<>();
    private final List<DataRow> rows = new ArrayList<>();

    private DataTable(List<String> columns) {
        for (int i = 0; i < columns.size(); i++) {
            columnIndex.put(columns.get(i), i);
        }
    }

    /**
     * Reads a whole table from its text.
     */
    public static DataTable parse(String text) {
        String[] lines = text.replace("\r\n", "\n").replace('\r', '\n').split("\n");
        DataTable table = null;
        char separator = ',';
        for (String line : lines) {
            if (line.trim().isEmpty()) {
                continue;
            }
            if (table == null) {
                separator = line.indexOf('\t') >= 0 ? '\t' : ',';
                table = new DataTable(splitLine(line, separator));
            } else {
                table.addRow(splitLine(line, separator));
            }
        }
        return table != null ? table : new DataTable(Collections.<String>emptyList());
    }

    private static List<String> splitLine(String line, char separator) {
        List<String> cells = new ArrayList<>();
        StringBuilder cell = new StringBuilder();
        boolean quoted = false;
        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            if (quoted) {
                if (c == '"' && i + 1 < line.length() && line.charAt(i + 1) == '"') {
                    cell.append('"');
                    i++;
                } else if (c == '"') {
                    quoted = false;
                } else {
                    cell.append(c);
                }
            } else if (c == '"') {
                quoted = true;
            } else if (c == separator) {
                cells.add(cell.toString().trim());
                cell.setLength(0);
            } else {
                cell.append(c);
            }
        }
        cells.add(cell.toString().trim());
        return cells;
    }

    private void addRow(List<String> cells) {
        rows.add(new DataRow(this, cells));
    }

    public List<DataRow> getRows() {
        return rows;
    }

    /**
     * The position of the named column, or -1 when the table has no such column.
     */
    public int indexOf(String column) {
        Integer index = columnIndex.get(column);
        return index == null ? -1 : index;
    }

    /**
     * The first row whose cell in the named column equals value, or null.
     */
    public DataRow findRow(String column, String value) {
        for (DataRow row : rows) {
            String cell = row.getValue(column);
            if (cell != null && cell.equals(value)) {
                return row;
            }
        }
        return null;
    }
}
