/*
 * Flow step whose sequence is built only when the step is reached (SequenceBuilder), so it can
 * branch on the state that earlier steps left.
 */
package com.obmebex.ai.english.framework.script.task;

import com.obmebex.ai.english.framework.flow.action.SequenceBuilder;
import com.obmebex.ai.english.framework.stage.action.ActionSequence;

public abstract class DeferredSequence extends SequenceBuilder {

    /**
     * Adds the actions in the order they run.
     */
    protected abstract void buildSequence(ActionSequence sequence);

    @Override
    protected void build(ActionSequence sequence) {
        buildSequence(sequence);
    }
}
