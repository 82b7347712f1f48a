/*
 * The default behaviour of Condition's combining and reading methods, callable from overrides:
 * combinations are live, so they read their parts again on every value() call.
 */
package com.obmebex.gdx.condition;

public final class ConditionUtils {

    private ConditionUtils() {
    }

    public static Condition and(Condition first, Condition second) {
        return () -> first.value() && second.value();
    }

    public static Condition or(Condition first, Condition second) {
        return () -> first.value() || second.value();
    }

    public static Condition negate(Condition condition) {
        return () -> !condition.value();
    }

    public static boolean isTrue(Condition condition) {
        return condition.value();
    }

    public static boolean isFalse(Condition condition) {
        return !condition.value();
    }

    public static Boolean get(Condition condition) {
        return condition.value();
    }
}
