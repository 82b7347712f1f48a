/*
 * A Condition over the spade: value asks the wrapped SpadeRevealCallback's isGrown, which checks
 * whether the spade's average scale is exactly 1. SpadeRevealCallback uses it on TV launches, and
 * the combinators delegate to ConditionUtils.
 */
package com.obmebex.ai.english.game.scene.planting.tree.entity;

import com.obmebex.gdx.condition.Condition;
import com.obmebex.gdx.condition.ConditionUtils;

public final class SeedCheckCondition implements Condition {
    /**
     * Holds the callback instance, so each evaluation reads the spade's current scale.
     */
    private final SpineSeedEntity.SpadeRevealCallback check;
    public SeedCheckCondition(SpineSeedEntity.SpadeRevealCallback check){
        this.check = check;
    }

    @Override
    public final boolean value() {
        return check.isGrown();
    }

    @Override
    public Condition and(Condition condition) {
        return ConditionUtils.and(this,condition);
    }

    @Override
    public boolean isTrue() {
        return ConditionUtils.isTrue(this);
    }

    @Override
    public Condition or(Condition condition) {
        return ConditionUtils.or(this,condition);
    }

    @Override
    public boolean isFalse() {
        return ConditionUtils.isFalse(this);
    }

    @Override
    public Boolean get() {
        return ConditionUtils.get(this);
    }

    @Override
    public Condition negate() {
        return ConditionUtils.negate(this);
    }
}
