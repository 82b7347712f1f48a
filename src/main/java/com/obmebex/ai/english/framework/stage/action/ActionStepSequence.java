/*
 * A stage sequence built step by step and started on its own (on the shared action manager): each
 * step starts when the one before it has completed.
 */
package com.obmebex.ai.english.framework.stage.action;

public class ActionStepSequence extends ActionSequence {

    public ActionStepSequence() {
        super();
    }
}
