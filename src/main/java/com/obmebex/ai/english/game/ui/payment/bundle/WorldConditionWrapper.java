/*
 * Adapts a world BundleCondition to the engine's Condition interface, running check() again on
 * every value() call instead of caching a result.
 */
package com.obmebex.ai.english.game.ui.payment.bundle;

import com.obmebex.gdx.condition.Condition;

public final class WorldConditionWrapper implements Condition {
    private final BundleCondition worldCondition;

    public WorldConditionWrapper(BundleCondition condition) {
        this.worldCondition = condition;
    }

    @Override
    public final boolean value() {
        return worldCondition.check();
    }
}
