/*
 * A test on one value, used to find and filter entities. and, or and negate build combined tests
 * through Predicates.
 */
package engine.framework.base.function;

public interface Predicate<T> {

    boolean test(T value);

    default Predicate<T> and(Predicate<? super T> other) {
        return Predicates.and(this, other);
    }

    default Predicate<T> or(Predicate<? super T> other) {
        return Predicates.or(this, other);
    }

    default Predicate<T> negate() {
        return Predicates.negate(this);
    }
}
