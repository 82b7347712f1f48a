/*
 * Condition waited on by ReadyWaitSequence: value() just forwards to the stage's isReady, so it
 * becomes true once the world's readyFlag is set.
 */
package com.obmebex.ai.english.game.count.up.trace2;

import com.obmebex.gdx.condition.Condition;

public final class ReadyCondition implements Condition {
    private final CountUpTrace2World.ReadyWaitSequence owner;

    public ReadyCondition(CountUpTrace2World.ReadyWaitSequence owner) {
        this.owner = owner;
    }

    @Override
    public final boolean value() {
        return owner.isReady();
    }
}
