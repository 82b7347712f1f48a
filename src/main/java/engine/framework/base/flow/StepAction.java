/*
 * A step of an action sequence that does its work in perform and holds the sequence until it
 * calls done (at once, or from a callback when what it started has ended).
 */
package engine.framework.base.flow;

import engine.framework.base.action.Action;

public abstract class StepAction extends Action {

    /**
     * The step's work; it calls done once the sequence may go on.
     */
    public abstract void perform();

    @Override
    public void execute() {
        perform();
    }

    /**
     * The step is over: the sequence goes on.
     */
    public void done() {
        complete();
    }
}
