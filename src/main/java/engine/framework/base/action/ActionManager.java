/*
 * Runs actions and tweens frame by frame: update advances every tween (as a TweenManager) and
 * every action added to it, and drops the actions that have ended. The shared manager runs the
 * actions that are started without a runner; the game loop updates it once per frame.
 */
package engine.framework.base.action;

import aurelienribon.tweenengine.TweenManager;

import java.util.ArrayList;
import java.util.List;

public class ActionManager extends TweenManager implements ActionRunner {

    private static final ActionManager SHARED = new ActionManager();

    private final List<Action> actions = new ArrayList<Action>();

    private boolean actionsPaused;

    public static ActionManager getShared() {
        return SHARED;
    }

    @Override
    public void addAction(Action action) {
        if (!action.isFinished() && !actions.contains(action)) {
            actions.add(action);
        }
    }

    /**
     * Cancels the action if it still runs and drops it.
     */
    @Override
    public void removeAction(Action action) {
        actions.remove(action);
        action.cancel();
    }

    /**
     * Same as removeAction.
     */
    public void cancel(Action action) {
        removeAction(action);
    }

    public List<Action> getActions() {
        return new ArrayList<Action>(actions);
    }

    /**
     * Cancels every running action.
     */
    public void clearActions() {
        for (Action action : getActions()) {
            removeAction(action);
        }
    }

    @Override
    public void pause() {
        super.pause();
        actionsPaused = true;
    }

    @Override
    public void resume() {
        super.resume();
        actionsPaused = false;
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        if (actionsPaused) {
            return;
        }
        for (Action action : getActions()) {
            if (action.update(delta)) {
                actions.remove(action);
            }
        }
    }
}
