/*
 * A Condition that holds once a given seed's average scale is exactly 1f. value does the check,
 * and every combinator and query delegates to ConditionUtils with this instance.
 * GrowthFinishAction uses it on TV launches.
 */
package com.obmebex.ai.english.game.scene.planting.tree.entity;

import com.obmebex.gdx.condition.Condition;
import com.obmebex.gdx.condition.ConditionUtils;

public final class SeedGrowthCondition implements Condition {
    private final SpineSeedEntity seed;
    public SeedGrowthCondition(SpineSeedEntity seed){
        this.seed = seed;
    }

    /**
     * Reads the seed's current scale on every evaluation; nothing is cached.
     */
    @Override
    public final boolean value() {
        return seed.getAverageScale() == 1f;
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
