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
     * Called with each entity, its index and the number of entities.
     */
    interface Indexed<T> {
        void call(T entity, int index, int count);
    }
}
