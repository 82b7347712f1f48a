/*
 * A group of stage actions that start together; the group completes when all of them have
 * completed. ActionBuilder fills a group in its build step.
 */
package com.obmebex.ai.english.framework.stage.action;

import engine.framework.base.action.sequence.AnimationSequence;

public class ActionGroup extends AnimationSequence {

    public ActionGroup() {
        super(true);
    }

    protected ActionGroup(boolean parallel) {
        super(parallel);
    }
}
