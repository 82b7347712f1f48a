/*
 * Wraps CountUpTrace2World.shouldShowSkip() as a Condition so the check can be combined and polled
 * through the shared Condition interface. value() asks the world on every call, and every
 * combinator and conversion is passed to ConditionUtils with this instance.
 */
package com.obmebex.ai.english.game.count.up.trace2;

import com.obmebex.gdx.condition.ConditionUtils;
import com.obmebex.gdx.condition.Condition;

public final class CountUpTrace2WorldCondition implements Condition {
    private final CountUpTrace2World world;

    public CountUpTrace2WorldCondition(CountUpTrace2World world) {
        this.world = world;
    }

    @Override
    public final boolean value() {
        // Nothing is cached here, so each poll reflects the world's state at that moment.
        return this.world.shouldShowSkip();
    }

    @Override
    public Condition and(Condition condition) {
        return ConditionUtils.and(this, condition);
    }

    @Override
    public boolean isTrue() {
        return ConditionUtils.isTrue(this);
    }

    @Override
    public Condition or(Condition condition) {
        return ConditionUtils.or(this, condition);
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
