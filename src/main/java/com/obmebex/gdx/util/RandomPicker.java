/*
 * Hands out items in random order without repeats: every item comes up once before any comes up
 * again. When a round is used up the items are shuffled into a new round, and the first item of
 * the new round is never the one that ended the last round (when there is more than one item).
 */
package com.obmebex.gdx.util;

import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class RandomPicker<T> {

    private final List<T> items;
    private final List<T> round = new ArrayList<>();
    private final Random random;
    private T last;

    public RandomPicker(Collection<? extends T> items) {
        this(MathUtils.random, items);
    }

    @SafeVarargs
    public RandomPicker(T... items) {
        this(MathUtils.random, Arrays.asList(items));
    }

    @SafeVarargs
    public RandomPicker(RandomGenerator generator, T... items) {
        this(generator, Arrays.asList(items));
    }

    public RandomPicker(RandomGenerator generator, Collection<? extends T> items) {
        this((Random) generator, items);
    }

    private RandomPicker(Random random, Collection<? extends T> items) {
        this.random = random;
        this.items = new ArrayList<>(items);
    }

    /**
     * The next item of the current round, or null when the picker holds no items.
     */
    public T nextItem() {
        return next();
    }

    public T next() {
        if (items.isEmpty()) {
            return null;
        }
        if (round.isEmpty()) {
            round.addAll(items);
            Collections.shuffle(round, random);
            // Keep the item that closed the last round from opening the new one.
            if (round.size() > 1 && round.get(round.size() - 1) == last) {
                Collections.swap(round, 0, round.size() - 1);
            }
        }
        last = round.remove(round.size() - 1);
        return last;
    }

    /**
     * How many different items the picker hands out per round.
     */
    public int size() {
        return items.size();
    }
}
