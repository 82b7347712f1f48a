/*
 * Reads the attributes of item infos (the rows of a game's item table). A negative index counts
 * from the end: -1 is the last attribute. Lists inside one attribute are separated by ";".
 */
package com.obmebex.ai.english.framework.data.item;

import com.obmebex.gdx.jade.JadeItemInfo;

import java.util.Arrays;
import java.util.Map;

public final class ItemInfoHelper {

    public static final String LIST_SEPARATOR = ";";

    private ItemInfoHelper() {
    }

    /**
     * The "key:value" pairs of an attribute that lists them (separated by LIST_SEPARATOR).
     */
    public static String[] getPairs(JadeItemInfo item, int index) {
        return getList(item, index);
    }

    /**
     * The values of an attribute that lists them (separated by LIST_SEPARATOR); none for an empty
     * attribute.
     */
    public static String[] getList(JadeItemInfo item, int index) {
        String value = getAttribute(item, index);
        return value == null || value.isEmpty() ? new String[0] : value.split(LIST_SEPARATOR);
    }

    /**
     * Every step-th value of a list (separated by LIST_SEPARATOR), the first first.
     */
    public static String[] split(String list, int step) {
        String[] values = list == null || list.isEmpty() ? new String[0] : list.split(LIST_SEPARATOR);
        String[] result = new String[(values.length + step - 1) / step];
        for (int i = 0; i < result.length; i++) {
            result[i] = values[i * step].trim();
        }
        return result;
    }

    public static String getAttribute(JadeItemInfo item, int index) {
        String[] attributes = item.Attributes;
        return attributes[index < 0 ? attributes.length + index : index];
    }

    /**
     * The attributes from the index to the end.
     */
    public static String[] getAttributeArray(JadeItemInfo item, int from) {
        String[] attributes = item.Attributes;
        if (from >= attributes.length) {
            return new String[0];
        }
        return Arrays.copyOfRange(attributes, from, attributes.length);
    }

    /**
     * One attribute of the named item of the table.
     */
    public static String getValue(Map<String, JadeItemInfo> items, String name, int index) {
        return getAttribute(items.get(name), index);
    }

    /**
     * The ";"-separated list in one attribute of the named item of the table.
     */
    public static String[] getValues(Map<String, JadeItemInfo> items, String name, int index) {
        return getValue(items, name, index).split(LIST_SEPARATOR);
    }


    /**
     * One attribute of the named item (getValue), as the drawbook pages read their words.
     */
    public static String getWord(Map<String, JadeItemInfo> items, String name, int index) {
        return getValue(items, name, index);
    }

    public static String[] getWords(Map<String, JadeItemInfo> items, String name, int index) {
        return getValues(items, name, index);
    }

    /**
     * Lays the names out in rows of columns: the list is cut, in its order, into one group of
     * perRow names a row (-1: the list shared evenly between the rows), and each row takes its
     * columns from its own group at random, each name once while the group lasts.
     */
    public static String[][] createPlacement(java.util.List<String> names, int perRow, int rows, int columns) {
        int size = perRow < 0 ? Math.max(1, names.size() / Math.max(1, rows)) : perRow;
        String[][] placement = new String[rows][columns];
        for (int row = 0; row < rows; row++) {
            java.util.List<String> group = new java.util.ArrayList<>();
            for (int i = row * size; i < (row + 1) * size && i < names.size(); i++) {
                group.add(names.get(i));
            }
            java.util.List<String> left = new java.util.ArrayList<>();
            for (int column = 0; column < columns && !group.isEmpty(); column++) {
                if (left.isEmpty()) {
                    left.addAll(group);
                    java.util.Collections.shuffle(left);
                }
                placement[row][column] = left.remove(0);
            }
        }
        return placement;
    }
}
