/*
 * A wait step that runs its runner and stays active as long as flags[index] is true.
 * RoundAsrListener sets every flag to true before queuing, so the step ends once that slot is
 * cleared.
 */
package com.obmebex.ai.english.game.ai.scene.quiz;

import engine.foundation.base.action.control.RunnableWait;

class RoundSentenceWait extends RunnableWait {
    final RoundAsrListener listener;
    final boolean[] flags;
    final int index;

    RoundSentenceWait(RoundAsrListener listener, Runnable runner, boolean[] flags, int index) {
        super(runner);
        this.listener = listener;
        this.flags = flags;
        this.index = index;
    }

    @Override
    public boolean isRunning() {
        return flags[index];
    }
}
