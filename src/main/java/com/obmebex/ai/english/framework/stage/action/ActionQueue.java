/*
 * Stage actions run one after another on a runner (a world; the shared action manager when none
 * is given). Actions added with add run when the queue is started, like a sequence; enqueue hands
 * an action to the queue while it may already be busy: it starts at once when nothing queued runs,
 * else after the actions queued before it.
 */
package com.obmebex.ai.english.framework.stage.action;

import engine.framework.base.action.Action;
import engine.framework.base.action.ActionManager;
import engine.framework.base.action.ActionRunner;

import java.util.LinkedList;

public class ActionQueue extends ActionSequence {

    private final ActionRunner owner;

    private final LinkedList<Action> waiting = new LinkedList<>();

    private Action current;

    public ActionQueue() {
        this(null);
    }

    public ActionQueue(ActionRunner owner) {
        this.owner = owner;
    }

    /**
     * Starts the queued actions on the queue's runner.
     */
    @Override
    public Action start() {
        return start(runner());
    }

    /**
     * Runs the action after the ones enqueued before it (at once when the queue is idle).
     */
    public void enqueue(Action action) {
        waiting.add(action);
        if (current == null) {
            runNext();
        }
    }

    /**
     * Whether an enqueued action runs or waits.
     */
    public boolean isBusy() {
        return current != null;
    }

    private void runNext() {
        current = waiting.poll();
        if (current != null) {
            current.onEnd(this::runNext);
            current.start(runner());
        }
    }

    private ActionRunner runner() {
        return owner != null ? owner : ActionManager.getShared();
    }
}
