/*
 * The callbacks that entity lists call for their entities, under the names some games give them:
 * one entity at a time, or with its index and the number of entities.
 */
package engine.framework.base.list;

public final class EntityFunctions {

    private EntityFunctions() {
    }

    /**
     * Called with each entity in turn.
     */
    public interface EntityCallback<T> extends engine.framework.base.function.EntityCallback.Handler<T> {
    }

    /**
     * Called with each entity, its index and the number of entities (invoke).
     */
    public interface IndexedCallback<T> extends engine.framework.base.function.EntityCallback.Indexed<T> {
        void invoke(T entity, int index, int count);

        @Override
        default void call(T entity, int index, int count) {
            invoke(entity, index, count);
        }
    }
}
