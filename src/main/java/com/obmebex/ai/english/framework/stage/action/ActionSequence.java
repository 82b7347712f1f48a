/*
 * Stage actions run one after another: each starts when the one before it has completed.
 */
package com.obmebex.ai.english.framework.stage.action;

public class ActionSequence extends ActionGroup {

    public ActionSequence() {
        super(false);
    }

    private engine.framework.base.action.ActionRunner owner;

    /**
     * A sequence that runs on the world's actions, so it pauses and stops with the world.
     */
    public ActionSequence(com.obmebex.gdx.jade.JadeWorld<?, ?> world) {
        this();
        owner = world.getActionManager();
    }

    @Override
    public engine.framework.base.action.Action start() {
        return owner != null ? start(owner) : super.start();
    }

    /** Starts the sequence (start). */
    public engine.framework.base.action.Action begin() {
        return start();
    }

    /**
     * Runs the steps. Called on a sequence not started yet, it starts it (start), which runs them
     * in turn.
     */
    @Override
    public void execute() {
        if (!isStarted()) {
            start();
            return;
        }
        super.execute();
    }
}
