/*
 * Callbacks that entity collections call for each entity they hold: Handler receives the entity,
 * Indexed also its index and the number of entities.
 */
package engine.framework.base.function;

public interface EntityCallback {

    /**
     * Called with each entity in turn.
     */
    interface Handler<T> {
        void accept(T entity);
    }

    /**
     * Called with each entity in turn, under the name the lists of items take it by.
     */
    interface Action<T> extends Handler<T> {
    }

    /**
     * Called with each entity, its index and the number of entities.
     */
    interface Indexed<T> {
        void call(T entity, int index, int count);
    }

    /**
     * Called with each entity, its index and the number of entities, under the hook name run.
     */
    interface IndexedAction<T> extends Indexed<T> {
        void run(T entity, int index, int count);

        @Override
        default void call(T entity, int index, int count) {
            run(entity, index, count);
        }
    }

    /**
     * Called with each entity, its index and the number of entities, under the hook name visit.
     */
    interface Visitor<T> extends Indexed<T> {
        void visit(T entity, int index, int count);

        @Override
        default void call(T entity, int index, int count) {
            visit(entity, index, count);
        }
    }

    /**
     * Called with each entity, its index and the number of entities, under the hook name
     * onEntity.
     */
    interface IndexedCallback<T> extends Indexed<T> {
        void onEntity(T entity, int index, int count);

        @Override
        default void call(T entity, int index, int count) {
            onEntity(entity, index, count);
        }
    }

    /**
     * A callback on each entity alone (call), usable wherever a handler or a consumer is taken.
     */
    interface Simple<T> extends Handler<T>, java.util.function.Consumer<T> {
        void call(T entity);

        @Override
        default void accept(T entity) {
            call(entity);
        }
    }


    /**
     * Called for each entity with its index and the number of entities.
     */
    interface Each<T> extends Indexed<T> {
    }

    /**
     * Called for each entity with its index and the number of entities, under the name the
     * binders of a list take it by (accept).
     */
    interface Callback<T> extends Indexed<T> {
        void accept(T entity, int index, int count);

        @Override
        default void call(T entity, int index, int count) {
            accept(entity, index, count);
        }
    }
}
