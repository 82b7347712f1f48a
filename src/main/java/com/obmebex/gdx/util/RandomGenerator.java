/*
 * A source of random numbers that can start from a fixed seed, so that what is drawn from it (and
 * from pickers built on it) repeats on every run. Besides java.util.Random's draws it offers the
 * picks the games use.
 */
package com.obmebex.gdx.util;

import java.util.Random;

public class RandomGenerator extends Random {

    public RandomGenerator() {
        super();
    }

    public RandomGenerator(long seed) {
        super(seed);
    }

    /**
     * A whole number from min to max; max itself can come up only when inclusive is set.
     */
    public int nextIntRange(int min, int max, boolean inclusive) {
        int span = max - min + (inclusive ? 1 : 0);
        return span <= 0 ? min : min + nextInt(span);
    }

    /**
     * One of the items, or null when there is none.
     */
    @SafeVarargs
    public final <T> T pick(T... items) {
        return items == null || items.length == 0 ? null : items[nextInt(items.length)];
    }

    /**
     * A picker that hands out the items in an order drawn from this generator.
     */
    @SafeVarargs
    public final <T> RandomPicker<T> createSequence(T... items) {
        return new RandomPicker<>(this, items);
    }
}
