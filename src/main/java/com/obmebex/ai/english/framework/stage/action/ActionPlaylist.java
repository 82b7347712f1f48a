/*
 * A playlist of actions: each action added plays after the ones added before it, at once when the
 * playlist is idle, so steps may be added while it plays. An action added again after it ended
 * (reset) plays again.
 */
package com.obmebex.ai.english.framework.stage.action;

import aurelienribon.tweenengine.TweenCallback;

import engine.framework.base.action.Action;
import engine.framework.base.action.ActionManager;
import engine.framework.base.action.ActionRunner;

import java.util.LinkedList;

public class ActionPlaylist extends Action {

    private final LinkedList<Action> waiting = new LinkedList<>();

    private final ActionRunner owner;

    private Action current;

    public ActionPlaylist() {
        this(null);
    }

    public ActionPlaylist(ActionRunner owner) {
        this.owner = owner;
    }

    public ActionPlaylist add(Action action) {
        waiting.add(action);
        if (!isStarted()) {
            start(runner());
        }
        playNext();
        return this;
    }

    /**
     * The callback runs when the playlist reaches it.
     */
    public ActionPlaylist add(final TweenCallback callback) {
        return add(new Action() {
            @Override
            public void execute() {
                callback.onEvent(TweenCallback.COMPLETE, null);
                complete();
            }
        });
    }

    /** Whether an action plays or waits. */
    public boolean isBusy() {
        return current != null && !current.isFinished() || !waiting.isEmpty();
    }

    @Override
    public void execute() {
        playNext();
    }

    @Override
    protected void onUpdate(float delta) {
        playNext();
    }

    @Override
    protected void onCancel() {
        waiting.clear();
        if (current != null) {
            current.cancel();
        }
    }

    private void playNext() {
        while (current == null || current.isFinished()) {
            current = waiting.poll();
            if (current == null) {
                return;
            }
            current.start(runner());
        }
    }

    private ActionRunner runner() {
        return owner != null ? owner : ActionManager.getShared();
    }
}
