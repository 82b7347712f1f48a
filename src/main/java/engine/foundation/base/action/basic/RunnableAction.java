/*
 * An action that runs a task when it executes and completes at once (Actions.RunnableAction),
 * under the name the games build their steps with.
 */
package engine.foundation.base.action.basic;

import engine.framework.base.action.Actions;

public class RunnableAction extends Actions.RunnableAction {

    public RunnableAction(Runnable runnable) {
        super(runnable);
    }
}
