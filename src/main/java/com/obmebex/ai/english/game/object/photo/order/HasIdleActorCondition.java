/*
 * Condition that holds when the world's shouldShowSkip reports every actor idle, ending a round's
 * success sequence.
 */
package com.obmebex.ai.english.game.object.photo.order;

import com.obmebex.gdx.condition.Condition;

public final class HasIdleActorCondition implements Condition {

    private final ObjectPhotoOrderWorld world;

    public HasIdleActorCondition(ObjectPhotoOrderWorld world) {
        this.world = world;
    }

    @Override
    public final boolean value() {
        return this.world.shouldShowSkip();
    }
}
