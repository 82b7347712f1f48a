/*
 * A test of a value against a second one (e.g. an entity against a state).
 */
package engine.framework.core.function;

public interface PairPredicate<T, U> {

    boolean test(T value, U other);
}
