/*
 * Condition that holds while the setup stage's world is not paused, holding back the first round's
 * actor entrance.
 */
package com.obmebex.ai.english.game.object.photo.order;

import com.obmebex.gdx.condition.Condition;

public final class NotPausedCondition implements Condition {

    private final ObjectPhotoOrderWorld.SetupAction setup;

    public NotPausedCondition(ObjectPhotoOrderWorld.SetupAction setup) {
        this.setup = setup;
    }

    @Override
    public final boolean value() {
        return this.setup.isNotPaused();
    }
}
