/*
 * Something that runs actions: it keeps the actions added to it and updates them every frame
 * until they end. removeAction cancels an action that is still running and drops it. Worlds and
 * the game runtime run actions by handing them to their ActionManager.
 */
package engine.framework.base.action;

public interface ActionRunner {

    void addAction(Action action);

    void removeAction(Action action);
}
