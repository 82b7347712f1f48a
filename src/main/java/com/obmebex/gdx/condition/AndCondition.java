/*
 * A condition that holds when all of its conditions hold (none given: it holds).
 */
package com.obmebex.gdx.condition;

public class AndCondition implements Condition {

    private final Condition[] conditions;

    public AndCondition(Condition... conditions) {
        this.conditions = conditions;
    }

    @Override
    public boolean value() {
        for (Condition condition : conditions) {
            if (!condition.value()) {
                return false;
            }
        }
        return true;
    }
}
