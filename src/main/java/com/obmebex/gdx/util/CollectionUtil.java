/*
 * List helpers for the games: number ranges, shuffles, random picks that must take in or leave out
 * given items, joining and flattening lists, and small reorderings. Helpers that return a list
 * return a new one unless they say they work in place.
 */
package com.obmebex.gdx.util;

import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

public final class CollectionUtil {

    private CollectionUtil() {
    }

    /**
     * The whole numbers from start up to, but not including, end.
     */
    public static List<Integer> range(int start, int end) {
        return range(start, end, false);
    }

    /**
     * The whole numbers from start to end; end itself is in the list only when inclusive is set.
     */
    public static List<Integer> range(int start, int end, boolean inclusive) {
        List<Integer> result = new ArrayList<>();
        int last = inclusive ? end : end - 1;
        for (int i = start; i <= last; i++) {
            result.add(i);
        }
        return result;
    }

    /**
     * Shuffles the list in place and returns it.
     */
    public static <T> List<T> shuffle(List<T> list) {
        Collections.shuffle(list, MathUtils.random);
        return list;
    }

    /**
     * A shuffled copy; the given list keeps its order.
     */
    public static <T> List<T> shuffled(List<T> list) {
        return shuffle(new ArrayList<>(list));
    }

    /**
     * Up to count different elements of the list, in random order.
     */
    public static <T> List<T> pickRandom(List<T> list, int count) {
        List<T> pool = shuffled(list);
        return new ArrayList<>(pool.subList(0, Math.max(0, Math.min(count, pool.size()))));
    }

    /**
     * count elements that take in every included item first (as given, up to count), then fill up
     * with random elements of the list that are not among the included ones. The result is in no
     * particular order only for the filled part; callers shuffle it when they need to.
     */
    public static <T> List<T> pickRandom(List<T> list, int count, Collection<? extends T> included) {
        List<T> result = new ArrayList<>();
        for (T item : included) {
            if (result.size() >= count) {
                return result;
            }
            result.add(item);
        }
        List<T> others = new ArrayList<>(list);
        others.removeAll(included);
        result.addAll(pickRandom(others, count - result.size()));
        return result;
    }

    @SafeVarargs
    public static <T> List<T> pickRandom(List<T> list, int count, T... included) {
        return pickRandom(list, count, Arrays.asList(included));
    }

    /**
     * Up to count different random elements of the list that are none of the excluded items (the
     * distractors of a round beside its answers).
     */
    public static <T> List<T> pick(List<T> list, int count, Collection<?> excluded) {
        return pickExcluding(list, count, excluded);
    }

    /**
     * Up to count different random elements of the list that are none of the excluded items.
     */
    public static <T> List<T> pickExcluding(List<T> list, int count, Collection<?> excluded) {
        List<T> others = new ArrayList<>(list);
        others.removeAll(excluded);
        return pickRandom(others, count);
    }

    @SafeVarargs
    public static <T> List<T> pickExcluding(List<T> list, int count, T... excluded) {
        return pickExcluding(list, count, Arrays.asList(excluded));
    }

    /**
     * A copy of the list without the excluded items.
     */
    public static <T> List<T> exclude(List<T> list, Collection<?> excluded) {
        List<T> result = new ArrayList<>(list);
        if (excluded != null) {
            result.removeAll(excluded);
        }
        return result;
    }

    public static <T> List<T> exclude(List<T> list, Object[] excluded) {
        return exclude(list, excluded == null ? null : Arrays.asList(excluded));
    }

    /**
     * The elements of all lists one after another.
     */
    @SafeVarargs
    public static <T> List<T> concat(List<? extends T>... lists) {
        List<T> result = new ArrayList<>();
        for (List<? extends T> list : lists) {
            if (list != null) {
                result.addAll(list);
            }
        }
        return result;
    }

    /**
     * The elements of the inner lists one after another.
     */
    public static <T> List<T> flatten(List<? extends List<? extends T>> lists) {
        List<T> result = new ArrayList<>();
        for (List<? extends T> list : lists) {
            result.addAll(list);
        }
        return result;
    }

    /**
     * The list without repeats, each element kept where it first comes.
     */
    public static <T> List<T> distinct(List<T> list) {
        return new ArrayList<>(new LinkedHashSet<>(list));
    }

    /**
     * A copy in reverse order.
     */
    public static <T> List<T> reverse(List<T> list) {
        List<T> result = new ArrayList<>(list);
        Collections.reverse(result);
        return result;
    }

    /**
     * Swaps the elements at the two positions, in place.
     */
    public static <T> void move(List<T> list, int from, int to) {
        Collections.swap(list, from, to);
    }

    /**
     * Reorders the list in place so that position i holds the element that stood at indices[i].
     */
    public static <T> void arrange(List<T> list, List<Integer> indices) {
        List<T> source = new ArrayList<>(list);
        for (int i = 0; i < indices.size() && i < list.size(); i++) {
            list.set(i, source.get(indices.get(i)));
        }
    }

    /** count distinct elements of the list in random order, as pickRandom. */
    public static <T> List<T> sample(List<T> list, int count) {
        return pickRandom(list, count);
    }

    /** count distinct elements of the list that are not among the excluded, as pickExcluding. */
    public static <T> List<T> sampleExcluding(List<T> list, int count, Collection<?> excluded) {
        return pickExcluding(list, count, excluded);
    }

    /**
     * Up to count different random elements of the list (pickRandom).
     */
    public static <T> List<T> pick(List<T> list, int count) {
        return pickRandom(list, count);
    }

    /** Up to count different random elements of the list that are none of the excluded (pickExcluding). */
    public static <T> List<T> pickRandomExcluding(List<T> list, int count, Collection<?> excluded) {
        return pickExcluding(list, count, excluded);
    }

    /**
     * A shuffled copy; the given list keeps its order (shuffled).
     */
    public static <T> List<T> shuffledCopy(List<T> list) {
        return shuffled(list);
    }

    /**
     * count different random elements of the list that are none of the excluded items (a round's
     * other choices beside the words asked), as pickExcluding.
     */
    public static <T> List<T> randomSample(List<T> list, int count, Collection<?> excluded) {
        return pickExcluding(list, count, excluded);
    }
}
