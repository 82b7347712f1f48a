/*
 * An action that ends only when its own work says so (complete), while it may go on
 * (canProceed): a step of a sequence that waits for something of the learner or the world.
 */
package engine.foundation.base.task;

import engine.framework.base.action.Action;

public abstract class CompletableAction extends Action {

    /**
     * Whether the action may go on now; it always may unless a subclass says otherwise.
     */
    public boolean canProceed() {
        return true;
    }
}
