/*
 * Condition that becomes true once the given VoiceTask reports that no voice it waits for is still
 * playing.
 */
package com.obmebex.ai.english.framework.drag;

import com.obmebex.gdx.condition.Condition;

public final class VoiceFinishCondition implements Condition {

    private final VoiceTask task;

    public VoiceFinishCondition(VoiceTask task) {
        this.task = task;
    }

    @Override
    public final boolean value() {
        return VoiceTask.isVoiceIdle(task);
    }
}
