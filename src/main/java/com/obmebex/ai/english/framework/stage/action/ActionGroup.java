/*
 * A group of stage actions that start together; the group completes when all of them have
 * completed. ActionBuilder fills a group in its build step.
 */
package com.obmebex.ai.english.framework.stage.action;

import engine.framework.base.action.Action;
import engine.framework.base.action.ActionRunner;
import engine.framework.base.action.sequence.AnimationSequence;

public class ActionGroup extends AnimationSequence {

    // The runner and the seconds between the starts of the actions, when given
    private ActionRunner owner;
    private float interval;
    private int staggered;

    public ActionGroup() {
        super(true);
    }

    protected ActionGroup(boolean parallel) {
        super(parallel);
    }

    /**
     * A group run on the given runner whose actions start one every interval seconds, in the
     * order they are added.
     */
    public ActionGroup(ActionRunner owner, float interval, Action... actions) {
        this();
        this.owner = owner;
        this.interval = interval;
        for (Action action : actions) {
            add(action);
        }
    }

    @Override
    public AnimationSequence add(Action action) {
        if (interval > 0) {
            action.setStartDelay(interval * staggered++);
        }
        return super.add(action);
    }

    /**
     * Starts the group on its runner (the shared action manager when it has none).
     */
    @Override
    public Action start() {
        return owner != null ? start(owner) : super.start();
    }
}
