/*
 * Flow step whose sequence is built only when the step runs; the built actions run one after
 * another and the step finishes after the last one.
 */
package com.obmebex.ai.english.framework.flow.action;

import com.obmebex.ai.english.framework.flow.task.SoundTask;
import com.obmebex.ai.english.framework.stage.action.ActionSequence;

public abstract class SequenceBuilder extends SoundTask {

    private ActionSequence sequence;

    /**
     * Adds the actions in the order they run.
     */
    protected abstract void build(ActionSequence sequence);

    @Override
    public void execute() {
        sequence = new ActionSequence();
        build(sequence);
        sequence.onComplete(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
        sequence.start(getRunner());
    }

    @Override
    protected void onCancel() {
        if (sequence != null) {
            sequence.cancel();
        }
    }
}
