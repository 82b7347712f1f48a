/*
 * Sets a value on a target (an entity's scale, its alpha...), as a method reference.
 */
package engine.framework.base.function;

public interface ValueSetter<T, V> {

    void set(T target, V value);
}
