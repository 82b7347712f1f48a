/*
 * Supplies a value each time it is asked, such as the current bounds or shape of an entity.
 */
package engine.framework.base.function;

public interface Provider<T> {

    T get();
}
