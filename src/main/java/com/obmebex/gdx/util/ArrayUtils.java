/*
 * Array helpers for the games: building lists, joining and flattening arrays, shuffles, random and
 * ordered takes that keep in or leave out given items, and safe reads. Helpers that return an
 * array return a new one of the same element type unless they say they work in place.
 */
package com.obmebex.gdx.util;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

public final class ArrayUtils {

    private ArrayUtils() {
    }

    /**
     * A modifiable list holding the items.
     */
    @SafeVarargs
    public static <T> List<T> asList(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    /**
     * The arrays one after another; null arrays are skipped.
     */
    @SafeVarargs
    @SuppressWarnings("unchecked")
    public static <T> T[] concat(T[]... arrays) {
        int length = 0;
        for (T[] array : arrays) {
            length += array == null ? 0 : array.length;
        }
        T[] result = (T[]) Array.newInstance(arrays.getClass().getComponentType().getComponentType(), length);
        int offset = 0;
        for (T[] array : arrays) {
            if (array != null) {
                System.arraycopy(array, 0, result, offset, array.length);
                offset += array.length;
            }
        }
        return result;
    }

    /**
     * The rows of a grid one after another.
     */
    public static <T> T[] flatten(T[][] grid) {
        return concat(grid);
    }

    /**
     * Shuffles the array in place and returns it.
     */
    public static <T> T[] shuffle(T[] items) {
        return RandomUtil.shuffle(items);
    }

    /**
     * Shuffles the array in place. Without allowUnchanged, an array of two or more different
     * items always ends in an order other than the one it had.
     */
    public static <T> T[] shuffle(T[] items, boolean allowUnchanged) {
        T[] before = items.clone();
        RandomUtil.shuffle(items);
        if (!allowUnchanged && new LinkedHashSet<>(Arrays.asList(items)).size() > 1) {
            while (Arrays.equals(before, items)) {
                RandomUtil.shuffle(items);
            }
        }
        return items;
    }

    /**
     * length items of the array from start on.
     */
    public static <T> T[] subArray(T[] items, int start, int length) {
        return Arrays.copyOfRange(items, start, start + length);
    }

    /**
     * The whole numbers from start up to, but not including, end.
     */
    public static Integer[] range(int start, int end) {
        return CollectionUtil.range(start, end).toArray(new Integer[0]);
    }

    /**
     * Up to count different items in random order.
     */
    public static <T> T[] pickRandom(T[] items, int count) {
        List<T> picked = CollectionUtil.pickRandom(Arrays.asList(items), count);
        return picked.toArray(Arrays.copyOf(items, 0));
    }

    /**
     * Up to count different random items that are none of the excluded ones.
     */
    public static <T> T[] pickRandomExcluding(T[] items, int count, T[] excluded) {
        List<T> picked = CollectionUtil.pickExcluding(Arrays.asList(items), count, Arrays.asList(excluded));
        return picked.toArray(Arrays.copyOf(items, 0));
    }

    /**
     * The first count items, in order, that are none of the excluded ones.
     */
    public static <T> T[] takeExcluding(T[] items, int count, T[] excluded) {
        List<T> exclusions = Arrays.asList(excluded);
        List<T> result = new ArrayList<>();
        for (T item : items) {
            if (result.size() >= count) {
                break;
            }
            if (!exclusions.contains(item)) {
                result.add(item);
            }
        }
        return result.toArray(Arrays.copyOf(items, 0));
    }

    /**
     * count items in their order that keep every included item found in the array; the other
     * items fill the places left, from the front.
     */
    public static <T> T[] takeIncluding(T[] items, int count, T[] included) {
        List<T> inclusions = Arrays.asList(included);
        int kept = 0;
        for (T item : items) {
            if (inclusions.contains(item)) {
                kept++;
            }
        }
        int others = Math.max(0, count - kept);
        List<T> result = new ArrayList<>();
        for (T item : items) {
            if (result.size() >= count) {
                break;
            }
            if (inclusions.contains(item)) {
                result.add(item);
            } else if (others > 0) {
                result.add(item);
                others--;
            }
        }
        return result.toArray(Arrays.copyOf(items, 0));
    }

    /**
     * The items without repeats, each kept where it first comes.
     */
    public static <T> T[] distinct(T[] items) {
        return new LinkedHashSet<>(Arrays.asList(items)).toArray(Arrays.copyOf(items, 0));
    }

    /**
     * Sorts the array in place by the items' natural order.
     */
    public static <T extends Comparable<? super T>> void arrange(T[] items) {
        Arrays.sort(items);
    }

    /**
     * The item at index, or null when the array is null or too short.
     */
    public static <T> T getOrNull(T[] items, int index) {
        if (items == null || index < 0 || index >= items.length) {
            return null;
        }
        return items[index];
    }
}
