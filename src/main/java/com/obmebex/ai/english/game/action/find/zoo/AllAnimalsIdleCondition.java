/*
 * Condition that holds once every animal in the world is selectable, checked through
 * ActionFindZooWorld.shouldShowSkip.
 */
package com.obmebex.ai.english.game.action.find.zoo;

import com.obmebex.gdx.condition.Condition;

public final class AllAnimalsIdleCondition implements Condition {
    private final ActionFindZooWorld world;

    public AllAnimalsIdleCondition(ActionFindZooWorld world) {
        this.world = world;
    }

    @Override
    public final boolean value() {
        return world.shouldShowSkip();
    }
}
