/*
 * Condition that holds while the wrapped IdleWaitTask reports no touch in progress, asking the
 * task afresh on each check.
 */
package com.obmebex.ai.english.game.social.emotion.opposite;

import com.obmebex.gdx.condition.Condition;

public final class IdleWaitCondition implements Condition {
    private final SocialEmotionOppositeWorld.IdleWaitTask task;

    public IdleWaitCondition(SocialEmotionOppositeWorld.IdleWaitTask task) {
        this.task = task;
    }

    @Override
    public final boolean value() {
        return task.isIdle();
    }
}
