/*
 * Reads the columns of an item table row: column i is the row's attribute i.
 */
package com.obmebex.ai.english.framework.template.data;

import com.obmebex.gdx.jade.JadeItemInfo;

public final class ItemInfoUtil {

    private ItemInfoUtil() {
    }

    /**
     * The text of the column, or null when the row has no such column.
     */
    public static String getColumn(JadeItemInfo row, int column) {
        return row.getAttribute(column);
    }
}
