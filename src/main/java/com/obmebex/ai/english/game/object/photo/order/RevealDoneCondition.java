/*
 * Condition that holds once the given PhotoRevealAction reports allIdle, letting the reveal stage
 * remove its actors and advance.
 */
package com.obmebex.ai.english.game.object.photo.order;

import com.obmebex.gdx.condition.Condition;

public final class RevealDoneCondition implements Condition {

    private final ObjectPhotoOrderWorld.PhotoRevealAction revealAction;

    public RevealDoneCondition(ObjectPhotoOrderWorld.PhotoRevealAction revealAction) {
        this.revealAction = revealAction;
    }

    @Override
    public final boolean value() {
        return this.revealAction.allIdle();
    }
}
