/*
 * Flow step whose parallel group is built only when the step runs, so the group can use state
 * that earlier steps set. Actions given to the constructor join the group ahead of the built
 * ones; the step finishes when every action of the group has completed.
 */
package com.obmebex.ai.english.framework.flow.task;

import com.obmebex.ai.english.framework.stage.action.ActionGroup;

import engine.framework.base.action.Action;

public abstract class ActionBuilder extends SoundTask {

    private final Action[] actions;

    private ActionGroup group;

    public ActionBuilder(Action... actions) {
        this.actions = actions;
    }

    /**
     * Adds the actions that run side by side.
     */
    protected abstract void build(ActionGroup group);

    @Override
    public void execute() {
        group = new ActionGroup();
        for (Action action : actions) {
            group.add(action);
        }
        build(group);
        group.onComplete(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
        group.start(getRunner());
    }

    @Override
    protected void onCancel() {
        if (group != null) {
            group.cancel();
        }
    }
}
