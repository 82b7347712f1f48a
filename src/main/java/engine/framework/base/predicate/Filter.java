/*
 * A test on an object that can stand wherever the engine takes a Predicate (anyMatch, filter...).
 */
package engine.framework.base.predicate;

import engine.framework.base.function.Predicate;

public interface Filter extends Predicate<Object> {

    boolean accept(Object object);

    @Override
    default boolean test(Object object) {
        return accept(object);
    }
}
