/*
 * A test of two values (an entity and what it is tested for), combined as Predicate is.
 */
package engine.framework.base.function;

import engine.framework.core.function.PairPredicate;

public interface BiPredicate<T, U> extends PairPredicate<T, U> {

    boolean test(T value, U other);

    default BiPredicate<T, U> and(BiPredicate<? super T, ? super U> other) {
        return BiPredicates.and(this, other);
    }

    default BiPredicate<T, U> or(BiPredicate<? super T, ? super U> other) {
        return BiPredicates.or(this, other);
    }

    default BiPredicate<T, U> negate() {
        return BiPredicates.negate(this);
    }

    default Boolean apply(T value, U other) {
        return BiPredicates.apply(this, value, other);
    }
}
