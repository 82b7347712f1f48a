/*
 * An action that receives one value, such as an entity or a tweened number.
 */
package engine.framework.base.function;

public interface EntityAction<V> extends java.util.function.Consumer<V>, EntityCallback.Handler<V> {

    void accept(V value);
}
