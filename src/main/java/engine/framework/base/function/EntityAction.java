/*
 * An action that receives one value, such as an entity or a tweened number.
 */
package engine.framework.base.function;

public interface EntityAction<V> extends java.util.function.Consumer<V>, EntityCallback.Handler<V> {

    void accept(V value);

    /**
     * A handler of one entity (EntityCallback.Handler), under the name the games cast to.
     */
    interface Handler<T> extends EntityCallback.Handler<T> {
    }
}
