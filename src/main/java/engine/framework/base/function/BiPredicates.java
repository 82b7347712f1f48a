/*
 * Builds combined two-value predicates: both, either, or the opposite of a test.
 */
package engine.framework.base.function;

public final class BiPredicates {

    private BiPredicates() {
    }

    /**
     * The tests run at each call of the combined predicate, not when it is built; second is
     * skipped whenever first gives false.
     */
    public static <T, U> BiPredicate<T, U> and(BiPredicate<? super T, ? super U> first, BiPredicate<? super T, ? super U> second) {
        return (value, other) -> first.test(value, other) && second.test(value, other);
    }

    /**
     * Short-circuits: second is tested only when first gives false, so a true from first decides
     * alone.
     */
    public static <T, U> BiPredicate<T, U> or(BiPredicate<? super T, ? super U> first, BiPredicate<? super T, ? super U> second) {
        return (value, other) -> first.test(value, other) || second.test(value, other);
    }

    /**
     * The result flips every answer of predicate, which is still asked each time.
     */
    public static <T, U> BiPredicate<T, U> negate(BiPredicate<? super T, ? super U> predicate) {
        return (value, other) -> !predicate.test(value, other);
    }

    /** The test's answer, boxed. */
    public static <T, U> Boolean apply(BiPredicate<? super T, ? super U> predicate, T value, U other) {
        // Autoboxing turns the primitive answer into a Boolean, true or false.
        return predicate.test(value, other);
    }
}
