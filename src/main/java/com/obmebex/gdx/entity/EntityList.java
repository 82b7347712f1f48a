/*
 * An ordered list of entities with helpers that act on all of them: run a callback for each
 * (with or without its index), apply one setter with a value to all, test, filter, map, sort and
 * shuffle. Helpers that change the order return the list itself; filters return a new list.
 */
package com.obmebex.gdx.entity;

import com.badlogic.gdx.math.MathUtils;
import com.obmebex.gdx.game.Scene;

import engine.framework.base.function.EntityCallback;
import engine.framework.base.function.EntityParamAction;
import engine.framework.base.function.Predicate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;
import java.util.function.ObjIntConsumer;

public class EntityList<T extends Entity> extends ArrayList<T> {

    public EntityList() {
        super();
    }

    @SafeVarargs
    public EntityList(T... entities) {
        super(Arrays.asList(entities));
    }

    public EntityList(Collection<? extends T> entities) {
        super(entities);
    }

    @SafeVarargs
    public final void addAll(T... entities) {
        Collections.addAll(this, entities);
    }

    /**
     * Runs the callback with each entity in order.
     */
    public void each(EntityCallback.Handler<? super T> callback) {
        for (T entity : new ArrayList<>(this)) {
            callback.accept(entity);
        }
    }

    /**
     * Runs the callback with each entity in order, one every interval seconds (the first at once),
     * timed by the entities' scene.
     */
    public void execute(EntityCallback.Handler<? super T> callback, float interval) {
        List<T> copy = new ArrayList<>(this);
        for (int i = 0; i < copy.size(); i++) {
            T entity = copy.get(i);
            Scene scene = entity.getScene();
            if (i == 0 || scene == null) {
                callback.accept(entity);
            } else {
                scene.runLater(() -> callback.accept(entity), interval * i);
            }
        }
    }

    /**
     * Runs the callback with each entity, its index and the size of the list.
     */
    public void eachIndexed(EntityCallback.Indexed<? super T> callback) {
        List<T> copy = new ArrayList<>(this);
        for (int i = 0; i < copy.size(); i++) {
            callback.call(copy.get(i), i, copy.size());
        }
    }

    public void apply(EntityCallback.Handler<? super T> callback) {
        each(callback);
    }

    /**
     * Runs the callback with each entity, its index and the size of the list (eachIndexed).
     */
    public void apply(EntityCallback.Indexed<? super T> callback) {
        eachIndexed(callback);
    }

    public void forEachWithIndex(EntityCallback.Indexed<? super T> callback) {
        eachIndexed(callback);
    }

    public void visit(EntityCallback.Indexed<? super T> callback) {
        eachIndexed(callback);
    }

    /** Calls the action with each entity in order. */
    public void visit(java.util.function.Consumer<? super T> action) {
        forEach(action);
    }

    public <V> void each(EntityParamAction<? super T, V> action, V value) {
        applyAll(action, value);
    }

    public <V> void forEachWith(EntityParamAction<? super T, V> action, V value) {
        applyAll(action, value);
    }

    /**
     * Runs the callback with each entity, its index and the size of the list.
     */
    public void each(EntityCallback.Indexed<? super T> callback) {
        eachIndexed(callback);
    }

    /**
     * Runs the callback with each entity, its index and the size of the list, one every interval
     * seconds (the first at once), timed by the entities' scene.
     */
    public void execute(EntityCallback.Indexed<? super T> callback, float interval) {
        List<T> copy = new ArrayList<>(this);
        for (int i = 0; i < copy.size(); i++) {
            T entity = copy.get(i);
            int index = i;
            Scene scene = entity.getScene();
            if (i == 0 || scene == null) {
                callback.call(entity, index, copy.size());
            } else {
                scene.runLater(() -> callback.call(entity, index, copy.size()), interval * i);
            }
        }
    }

    /**
     * Runs the callback with each entity and its index.
     */
    public void eachIndexed(ObjIntConsumer<? super T> callback) {
        List<T> copy = new ArrayList<>(this);
        for (int i = 0; i < copy.size(); i++) {
            callback.accept(copy.get(i), i);
        }
    }

    /**
     * Applies the action to each entity with the same value, as in
     * applyAll(Entity::setZOrder, 5).
     */
    public <V> void applyAll(EntityParamAction<? super T, V> action, V value) {
        for (T entity : new ArrayList<>(this)) {
            action.apply(entity, value);
        }
    }

    /**
     * Runs the callback with each entity, its index and the size of the list (eachIndexed).
     */
    public void forEach(EntityCallback.Indexed<? super T> callback) {
        eachIndexed(callback);
    }

    public boolean allMatch(Predicate<? super T> predicate) {
        for (T entity : this) {
            if (!predicate.test(entity)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Calls the action with each entity, its index and the number of entities, in order.
     */
    public void eachCounted(engine.framework.base.function.EntityCallback.Indexed<? super T> action) {
        for (int i = 0; i < size(); i++) {
            action.call(get(i), i, size());
        }
    }

    /**
     * Calls the action with each entity and its index, in order.
     */
    public void eachWithIndex(java.util.function.ObjIntConsumer<? super T> action) {
        for (int i = 0; i < size(); i++) {
            action.accept(get(i), i);
        }
    }

    /**
     * Whether every entity passes the test against the value (true for an empty list).
     */
    public <U> boolean allMatchWith(engine.framework.core.function.PairPredicate<? super T, ? super U> predicate, U value) {
        for (T entity : this) {
            if (!predicate.test(entity, value)) {
                return false;
            }
        }
        return true;
    }

    public boolean anyMatch(Predicate<? super T> predicate) {
        for (T entity : this) {
            if (predicate.test(entity)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The entities that pass the test, in order, as a new list.
     */
    public EntityList<T> filter(Predicate<? super T> predicate) {
        EntityList<T> result = new EntityList<>();
        for (T entity : this) {
            if (predicate.test(entity)) {
                result.add(entity);
            }
        }
        return result;
    }

    /**
     * Calls the action on every entity with the value.
     */
    public <V> void apply(java.util.function.BiConsumer<? super T, V> action, V value) {
        for (T entity : this) {
            action.accept(entity, value);
        }
    }

    /**
     * The entities that pass the test against the value, in order, as a new list.
     */
    public <U> EntityList<T> filter(engine.framework.core.function.PairPredicate<? super T, ? super U> predicate, U value) {
        EntityList<T> result = new EntityList<>();
        for (T entity : this) {
            if (predicate.test(entity, value)) {
                result.add(entity);
            }
        }
        return result;
    }

    /**
     * First entity that passes the test, or null.
     */
    public T find(Predicate<? super T> predicate) {
        for (T entity : this) {
            if (predicate.test(entity)) {
                return entity;
            }
        }
        return null;
    }

    /**
     * A new list without the given entities.
     */
    @SafeVarargs
    public final EntityList<T> exclude(T... entities) {
        return exclude(Arrays.asList(entities));
    }

    public EntityList<T> exclude(Collection<?> entities) {
        EntityList<T> result = new EntityList<>(this);
        result.removeAll(entities);
        return result;
    }

    public <R> List<R> map(Function<? super T, ? extends R> mapper) {
        List<R> result = new ArrayList<>(size());
        for (T entity : this) {
            result.add(mapper.apply(entity));
        }
        return result;
    }

    /** First entity, or null when empty. */
    public T first() {
        return isEmpty() ? null : get(0);
    }

    /** Last entity, or null when empty. */
    public T last() {
        return isEmpty() ? null : get(size() - 1);
    }

    /** Random entity, or null when empty. */
    public T random() {
        return isEmpty() ? null : get(MathUtils.random(size() - 1));
    }

    /**
     * Swaps the places of the entities at random, each place moved by up to dx across and dy up or
     * down, so that neither their order nor their line shows.
     */
    public EntityList<T> shuffle(float dx, float dy) {
        List<com.badlogic.gdx.math.Vector2> places = new ArrayList<>();
        for (T entity : this) {
            places.add(new com.badlogic.gdx.math.Vector2(entity.getX(), entity.getY()));
        }
        java.util.Collections.shuffle(places);
        for (int i = 0; i < size(); i++) {
            get(i).setPosition(places.get(i).x + com.badlogic.gdx.math.MathUtils.random(-dx, dx),
                    places.get(i).y + com.badlogic.gdx.math.MathUtils.random(-dy, dy));
        }
        return this;
    }

    /**
     * The values that the getter reads from each entity with the type (e.g. a behavior of each),
     * nulls left out.
     */
    public <R> List<R> mapTo(java.util.function.BiFunction<? super T, Class<R>, ? extends R> getter, Class<R> type) {
        List<R> values = new ArrayList<>();
        for (T entity : this) {
            R value = getter.apply(entity, type);
            if (value != null) {
                values.add(value);
            }
        }
        return values;
    }

    /**
     * Calls the action on every entity (applyAll).
     */
    public void applyToAll(java.util.function.Consumer<? super T> action) {
        applyAll(action);
    }

    /**
     * Calls the action on every entity with the value (setAll).
     */
    public <V> void applyToAllWith(java.util.function.BiConsumer<? super T, V> action, V value) {
        setAll(action, value);
    }

    /**
     * Calls the setter on every entity with the value (e.g. setEnabled, true).
     */
    public <V> void setAll(java.util.function.BiConsumer<? super T, V> setter, V value) {
        for (T entity : new ArrayList<>(this)) {
            setter.accept(entity, value);
        }
    }

    /**
     * Calls the action on every entity.
     */
    public void applyAll(java.util.function.Consumer<? super T> action) {
        for (T entity : new ArrayList<>(this)) {
            action.accept(entity);
        }
    }

    /**
     * Shuffles the entities among their places (centre on centre): afterwards the list is in the
     * order of the places, so the entity at index i stands where the i-th entity stood.
     */
    public EntityList<T> shuffle() {
        return shuffle(Entity.CENTER, Entity.CENTER);
    }

    /**
     * Shuffles the entities among their places, each entity's point of the gravities (gx, gy; for
     * example Entity.CENTER and Entity.BOTTOM: standing on the same ground) put where another's
     * was; afterwards the list is in the order of the places.
     */
    public EntityList<T> shuffle(int gx, int gy) {
        List<com.badlogic.gdx.math.Vector2> places = new ArrayList<>();
        for (T entity : this) {
            places.add(entity.getAlignedVector(gx, gy));
        }
        Collections.shuffle(this);
        for (int i = 0; i < size(); i++) {
            get(i).setAlignedBounds(places.get(i).x, places.get(i).y, gx, gy);
        }
        return this;
    }

    public EntityList<T> sortWith(Comparator<? super T> comparator) {
        sort(comparator);
        return this;
    }

    public EntityList<T> reverse() {
        Collections.reverse(this);
        return this;
    }


    /**
     * Runs the callback with each entity, its index and the size of the list (eachIndexed).
     */
    public void forEachIndexed(EntityCallback.Indexed<? super T> callback) {
        eachIndexed(callback);
    }

    /**
     * Runs the action with each entity in order.
     */
    public void forEachEntity(engine.framework.base.function.EntityAction<? super T> action) {
        for (T entity : new ArrayList<>(this)) {
            action.accept(entity);
        }
    }

    /**
     * count members picked at random, in their order in the list (all of them when there are
     * fewer).
     */
    public EntityList<T> select(int count) {
        java.util.List<Integer> indices = new ArrayList<>();
        for (int i = 0; i < size(); i++) {
            indices.add(i);
        }
        java.util.Collections.shuffle(indices, com.badlogic.gdx.math.MathUtils.random);
        indices = new ArrayList<>(indices.subList(0, Math.min(count, indices.size())));
        java.util.Collections.sort(indices);
        EntityList<T> picked = new EntityList<>();
        for (int index : indices) {
            picked.add(get(index));
        }
        return picked;
    }

    public void forEachEntity(engine.framework.base.function.EntityCallback.Handler<? super T> handler) {
        for (T entity : new java.util.ArrayList<T>(this)) {
            handler.accept(entity);
        }
    }

    /**
     * Runs the action on every entity (as forEachEntity).
     */
    public void invokeAll(engine.framework.base.function.EntityAction<? super T> action) {
        forEachEntity(action);
    }

    /**
     * What invokeEach does to each member, with two values.
     */
    public interface FloatPairAction<T> {
        void invoke(T entity, float first, float second);
    }

    /**
     * Does the same to every member, with the two values (boxes.invokeEach(Entity::fadeTo, 0f, 0.25f)).
     */
    public void invokeEach(FloatPairAction<? super T> action, float first, float second) {
        for (T entity : this) {
            action.invoke(entity, first, second);
        }
    }

    /**
     * What execute does to each member, with its index.
     */
    public interface IndexedAction<T> {
        void apply(T entity, int index);
    }

    /**
     * Does the action to the members one after the other, interval seconds apart, on their world.
     */
    public void execute(final IndexedAction<? super T> action, float interval) {
        execute((EntityCallback.Indexed<T>) (entity, index, count) -> action.apply(entity, index), interval);
    }

    /**
     * Does the same to every member (each).
     */
    public void eachEntity(EntityCallback.Handler<? super T> callback) {
        each(callback);
    }

    /**
     * The first member that passes the test, or null (find).
     */
    public T findFirst(engine.framework.base.function.Predicate<? super T> predicate) {
        return find(predicate);
    }

    /**
     * Calls the action on every entity with the value (applyAll).
     */
    public <V> void eachWith(EntityParamAction<? super T, V> action, V value) {
        applyAll(action, value);
    }

    /**
     * Runs the action on every entity and returns this list.
     */
    public EntityList<T> applyEach(java.util.function.Consumer<? super T> action) {
        for (T entity : this) {
            action.accept(entity);
        }
        return this;
    }

    /**
     * Moves the entities among their places: entity i's middle goes to where entity order.get(i)'s
     * middle stood.
     */
    public EntityList<T> arrange(List<Integer> order) {
        List<com.badlogic.gdx.math.Vector2> places = new ArrayList<>();
        for (T entity : this) {
            places.add(entity.getAnchorPosition());
        }
        for (int i = 0; i < size() && i < order.size(); i++) {
            get(i).setPositionVector(places.get(order.get(i)));
        }
        return this;
    }

    /**
     * Calls the action on every entity with the value (setAll).
     */
    public <V> void applyToAll(engine.framework.base.function.EntityParamAction<? super T, V> action, V value) {
        setAll(action::apply, value);
    }

    /**
     * Calls the action with every entity and its index (eachIndexed).
     */
    public void eachAt(ObjIntConsumer<? super T> action) {
        eachIndexed(action);
    }

    /**
     * What the function gives for every entity with the same argument, in order.
     */
    public <A, R> List<R> mapWith(java.util.function.BiFunction<? super T, A, ? extends R> function, A argument) {
        List<R> result = new ArrayList<>();
        for (T entity : this) {
            result.add(function.apply(entity, argument));
        }
        return result;
    }

    /**
     * Calls the action on every entity with the value and returns this list (applyAll).
     */
    public <V> EntityList<T> applyEach(EntityParamAction<? super T, V> action, V value) {
        applyAll(action, value);
        return this;
    }

    /**
     * A method of the entities that takes two values (setAnimation(name, loop)...).
     */
    public interface PairParamAction<T, A, B> {
        void call(T entity, A first, B second);
    }

    /**
     * Calls the method on every entity with the two values.
     */
    public <A, B> void callAll(PairParamAction<? super T, A, B> action, A first, B second) {
        for (T entity : new ArrayList<>(this)) {
            action.call(entity, first, second);
        }
    }

    /**
     * Calls the consumer with every entity (applyToAll).
     */
    public void invoke(java.util.function.Consumer<? super T> action) {
        applyToAll(action);
    }

    /**
     * Calls the callback with every entity, its index and the number of entities (each).
     */
    public void eachWithIndices(EntityCallback.Indexed<? super T> callback) {
        each(callback);
    }

    /**
     * Runs the callback with each entity in order (each).
     */
    public void forEachItem(EntityCallback.Handler<? super T> callback) {
        each(callback);
    }

    /**
     * Runs the callback with each entity, its index and the size of the list (eachIndexed).
     */
    public void eachWithCount(EntityCallback.Indexed<? super T> callback) {
        eachIndexed(callback);
    }

    /**
     * Calls the action on every entity with the value (applyAll).
     */
    public <V> void applyAllWith(EntityParamAction<? super T, V> action, V value) {
        applyAll(action, value);
    }

    /**
     * Calls the action on every entity with the two values (invokeEach).
     */
    public void applyAllWithPair(FloatPairAction<? super T> action, float first, float second) {
        invokeEach(action, first, second);
    }

    /**
     * Sorts the list by a number of each entity, smallest first, and returns it.
     */
    public EntityList<T> sortWith(java.util.function.ToDoubleFunction<? super T> key) {
        sort(Comparator.comparingDouble(key));
        return this;
    }

    /**
     * Calls the action with every entity and its index.
     */
    public void forEachIndexed(java.util.function.ObjIntConsumer<? super T> action) {
        for (int i = 0; i < size(); i++) {
            action.accept(get(i), i);
        }
    }

    /**
     * Calls the callback with every entity, its index and the count (eachIndexed).
     */
    public void forEachWithTotal(EntityCallback.Indexed<? super T> callback) {
        eachIndexed(callback);
    }

    /**
     * Sets the value on every entity.
     */
    public <V> void applyValue(engine.framework.base.function.ValueSetter<? super T, V> setter, V value) {
        for (T entity : new ArrayList<>(this)) {
            setter.set(entity, value);
        }
    }

    /** Calls the action on every entity with the value (applyAll). */
    public <V> void applyWith(EntityParamAction<? super T, V> action, V value) {
        applyAll(action, value);
    }

    /**
     * One of the entities that pass the test, at random; null when none does.
     */
    @SuppressWarnings("unchecked")
    public T pick(Predicate predicate) {
        EntityList<T> passed = new EntityList<>();
        for (T entity : this) {
            if (predicate.test(entity)) {
                passed.add(entity);
            }
        }
        return passed.random();
    }
}
