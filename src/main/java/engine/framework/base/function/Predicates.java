/*
 * Builds combined predicates: both, either, or the opposite of a test.
 */
package engine.framework.base.function;

public final class Predicates {

    private Predicates() {
    }

    /**
     * Short-circuits: second runs only when first passes, so put the cheaper test first.
     */
    public static <T> Predicate<T> and(Predicate<? super T> first, Predicate<? super T> second) {
        return value -> first.test(value) && second.test(value);
    }

    public static <T> Predicate<T> or(Predicate<? super T> first, Predicate<? super T> second) {
        // second runs only when first fails.
        return value -> first.test(value) || second.test(value);
    }

    public static <T> Predicate<T> negate(Predicate<? super T> predicate) {
        return value -> !predicate.test(value);
    }
}
