/*
 * Holds once every eye in the given world is fully open; it delegates to that world's
 * createHintEntity check.
 */
package com.obmebex.ai.english.game.object.guess.onlyeye;

import com.obmebex.gdx.condition.Condition;

public final class AllEyesOpenCondition implements Condition {
    private final ObjectGuessOnlyeyeWorld world;

    public AllEyesOpenCondition(ObjectGuessOnlyeyeWorld world) {
        this.world = world;
    }

    @Override
    public final boolean value() {
        return this.world.createHintEntity();
    }
}
