/*
 * Flow step whose sequence is built only when the step runs, so it can use the state that earlier
 * steps set. Actions given to the constructor run first, then the built ones, one after another;
 * the step finishes after the last one.
 */
package com.obmebex.ai.english.framework.flow.task;

import com.obmebex.ai.english.framework.stage.action.ActionSequence;

import engine.framework.base.action.Action;

public abstract class SequenceTask extends SoundTask {

    private final Action[] actions;

    private ActionSequence sequence;

    public SequenceTask(Action... actions) {
        this.actions = actions;
    }

    /**
     * Adds the actions in the order they run.
     */
    protected abstract void buildSequence(ActionSequence sequence);

    @Override
    public void execute() {
        sequence = new ActionSequence();
        for (Action action : actions) {
            sequence.add(action);
        }
        buildSequence(sequence);
        sequence.onComplete(this::finish);
        sequence.start(getRunner());
    }

    @Override
    protected void onCancel() {
        if (sequence != null) {
            sequence.cancel();
        }
    }
}
