/*
 * Wraps one CountUpTrace2Entity as a Condition whose value is that entity's isFullyLit(). The
 * entity passes it to world.runWhen on TV launches, so the dot is disabled once fully lit. Each
 * poll reads the entity again, and every combinator goes through ConditionUtils with this
 * instance.
 */
package com.obmebex.ai.english.game.count.up.trace2.entity;

import com.obmebex.gdx.condition.ConditionUtils;
import com.obmebex.gdx.condition.Condition;

public final class LightOnCondition implements Condition {
    /**
     * Not null-checked; a null entity fails only when value() is first polled.
     */
    private final CountUpTrace2Entity entity;

    public LightOnCondition(CountUpTrace2Entity countUpTrace2Entity) {
        this.entity = countUpTrace2Entity;
    }

    @Override
    public final boolean value() {
        return this.entity.isFullyLit();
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
