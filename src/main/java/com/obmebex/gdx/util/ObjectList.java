/*
 * An ArrayList of any kind of object with the query helpers that EntityList gives to entities:
 * tests over all elements, filtered and reduced copies, and walks with the index.
 */
package com.obmebex.gdx.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.function.Consumer;
import java.util.function.ObjIntConsumer;

import engine.framework.base.function.Predicate;

public class ObjectList<T> extends ArrayList<T> {

    public ObjectList() {
    }

    public ObjectList(Collection<? extends T> items) {
        super(items);
    }

    @SafeVarargs
    public ObjectList(T... items) {
        super(Arrays.asList(items));
    }

    public static <T> ObjectList<T> of(Collection<? extends T> items) {
        return new ObjectList<T>(items);
    }

    @SafeVarargs
    public static <T> ObjectList<T> of(T... items) {
        return new ObjectList<T>(Arrays.asList(items));
    }

    public boolean allMatch(Predicate<? super T> predicate) {
        for (T item : this) {
            if (!predicate.test(item)) {
                return false;
            }
        }
        return true;
    }

    public boolean anyMatch(Predicate<? super T> predicate) {
        for (T item : this) {
            if (predicate.test(item)) {
                return true;
            }
        }
        return false;
    }

    /** The elements that pass the test, in order, as a new list. */
    public ObjectList<T> filter(Predicate<? super T> predicate) {
        ObjectList<T> result = new ObjectList<T>();
        for (T item : this) {
            if (predicate.test(item)) {
                result.add(item);
            }
        }
        return result;
    }

    /** A new list without the given elements. */
    @SafeVarargs
    public final ObjectList<T> exclude(T... items) {
        ObjectList<T> result = new ObjectList<T>(this);
        result.removeAll(Arrays.asList(items));
        return result;
    }

    /** First element, or null when empty. */
    public T first() {
        return isEmpty() ? null : get(0);
    }

    public void each(Consumer<? super T> action) {
        for (T item : new ArrayList<T>(this)) {
            action.accept(item);
        }
    }

    /** Runs the action with each element and its index. */
    public void eachIndexed(ObjIntConsumer<? super T> action) {
        forEachIndexed(action);
    }

    public void forEachIndexed(ObjIntConsumer<? super T> action) {
        ArrayList<T> copy = new ArrayList<T>(this);
        for (int i = 0; i < copy.size(); i++) {
            action.accept(copy.get(i), i);
        }
    }

    /** An action that gets each element with its index and the size of the list. */
    /**
     * Runs the callback with each item in turn.
     */
    public void forEachItem(engine.framework.base.function.EntityCallback.Handler<? super T> callback) {
        for (T item : new ArrayList<>(this)) {
            callback.accept(item);
        }
    }

    /**
     * The values the mapper makes of the items, in order.
     */
    public <R> java.util.List<R> map(java.util.function.Function<? super T, ? extends R> mapper) {
        java.util.List<R> values = new ArrayList<>();
        for (T item : this) {
            values.add(mapper.apply(item));
        }
        return values;
    }

    public interface IndexedAction<T> {
        void accept(T item, int index, int size);
    }

    /** Runs the action with each element, its index and the list's size. */
    public void each(IndexedAction<? super T> action) {
        ArrayList<T> copy = new ArrayList<T>(this);
        for (int i = 0; i < copy.size(); i++) {
            action.accept(copy.get(i), i, copy.size());
        }
    }

    public void forEachIndexed(IndexedAction<? super T> action) {
        each(action);
    }

    /** Whether every element passes the test (as allMatch). */
    public boolean all(Predicate<? super T> predicate) {
        return allMatch(predicate);
    }
}
