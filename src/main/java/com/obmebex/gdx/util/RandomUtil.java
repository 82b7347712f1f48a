/*
 * Random numbers, coin flips, picks and shuffles for the games. Integer ranges leave out the upper
 * bound unless asked to include it; float ranges run from the lower bound up to the upper one. All
 * draws go through libGDX's shared generator.
 */
package com.obmebex.gdx.util;

import com.badlogic.gdx.math.MathUtils;

import java.util.Collections;
import java.util.List;

public final class RandomUtil {

    private RandomUtil() {
    }

    /**
     * A whole number from 0 up to, but not including, max.
     */
    public static int randomInt(int max) {
        return max <= 0 ? 0 : MathUtils.random.nextInt(max);
    }

    /**
     * A whole number from min up to, but not including, max.
     */
    public static int randomInt(int min, int max) {
        return randomInt(min, max, false);
    }

    public static int random(int min, int max) {
        return randomInt(min, max);
    }

    public static float random(float max) {
        return randomFloat(max);
    }

    /**
     * A whole number from min to max; max itself can come up only when inclusive is set.
     */
    public static int randomInt(int min, int max, boolean inclusive) {
        int span = max - min + (inclusive ? 1 : 0);
        if (span <= 0) {
            return min;
        }
        return min + MathUtils.random.nextInt(span);
    }

    /**
     * A float from 0 up to max.
     */
    public static float randomFloat(float max) {
        return MathUtils.random.nextFloat() * max;
    }

    /**
     * A float from min up to max. A reversed range draws between the same two values.
     */
    public static float randomFloat(float min, float max) {
        return min + MathUtils.random.nextFloat() * (max - min);
    }

    /**
     * A float from min up to max (randomFloat).
     */
    public static float randomRange(float min, float max) {
        return randomFloat(min, max);
    }

    public static boolean nextBoolean() {
        return MathUtils.random.nextBoolean();
    }

    /**
     * One of the given items, or null when there is none.
     */
    @SafeVarargs
    public static <T> T pick(T... items) {
        if (items == null || items.length == 0) {
            return null;
        }
        return items[randomInt(items.length)];
    }

    /**
     * One of the given items (pick).
     */
    @SafeVarargs
    public static <T> T randomItem(T... items) {
        return pick(items);
    }

    /**
     * One element of the list, or null when the list is empty.
     */
    public static <T> T pick(List<T> items) {
        if (items == null || items.isEmpty()) {
            return null;
        }
        return items.get(randomInt(items.size()));
    }

    /** One element of the list (pick). */
    public static <T> T randomElement(List<T> items) {
        return pick(items);
    }

    /** One element of the array (pick). */
    public static <T> T randomElement(T[] items) {
        return pick(items);
    }

    /** A whole number from 0 up to max, max left out (randomInt). */
    public static int nextInt(int max) {
        return randomInt(max);
    }

    /** A whole number from min up to max, max left out (randomInt). */
    public static int nextInt(int min, int max) {
        return randomInt(min, max);
    }

    /** A number from 0 up to max (randomFloat). */
    public static float nextFloat(float max) {
        return randomFloat(max);
    }

    /**
     * Shuffles the array in place and returns it.
     */
    public static <T> T[] shuffle(T[] items) {
        for (int i = items.length - 1; i > 0; i--) {
            int j = MathUtils.random.nextInt(i + 1);
            T item = items[i];
            items[i] = items[j];
            items[j] = item;
        }
        return items;
    }

    /**
     * Shuffles the list in place and returns it.
     */
    public static <T> List<T> shuffle(List<T> items) {
        Collections.shuffle(items, MathUtils.random);
        return items;
    }

    /**
     * A picker that hands out the items in random order, each once per round.
     */
    @SafeVarargs
    public static <T> RandomPicker<T> createPicker(T... items) {
        return new RandomPicker<>(items);
    }

    public static <T> RandomPicker<T> createPicker(List<T> items) {
        return new RandomPicker<>(items);
    }

    /** A float from min (inclusive) to max (exclusive), as randomFloat. */
    public static float random(float min, float max) {
        return randomFloat(min, max);
    }


    /**
     * One element of the collection, or null when it is empty.
     */
    public static <T> T pick(java.util.Collection<T> items) {
        if (items == null || items.isEmpty()) {
            return null;
        }
        return new java.util.ArrayList<>(items).get(randomInt(items.size()));
    }

    /** A random float in [min, max), as randomFloat. */
    public static float nextFloat(float min, float max) {
        return randomFloat(min, max);
    }

    /** A random int from min to max, max included when inclusive is true, as randomInt. */
    public static int nextInt(int min, int max, boolean inclusive) {
        return randomInt(min, max, inclusive);
    }

    /**
     * A random number from min to max (random).
     */
    public static float range(float min, float max) {
        return random(min, max);
    }
    /** A number from min up to max, max left out (randomInt). */
    public static int randomIntRange(int min, int max) {
        return randomInt(min, max);
    }

    /** A number from min up to max (randomFloat). */
    public static float randomFloatRange(float min, float max) {
        return randomFloat(min, max);
    }

    /** A float from 0 up to max (randomFloat). */
    public static float randomUpTo(float max) {
        return randomFloat(max);
    }

    /** A float from min up to max (randomFloat). */
    public static float randomBetween(float min, float max) {
        return randomFloat(min, max);
    }
}
