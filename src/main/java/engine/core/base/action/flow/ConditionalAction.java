/*
 * Runs an action only if a condition holds when its turn comes (not when the sequence is built);
 * otherwise it completes at once.
 */
package engine.core.base.action.flow;

import com.obmebex.gdx.condition.Condition;

import engine.framework.base.action.Action;

public class ConditionalAction extends Action {

    private final Condition condition;
    private final Action action;

    public ConditionalAction(Condition condition, Action action) {
        this.condition = condition;
        this.action = action;
    }

    @Override
    public void execute() {
        if (!condition.value()) {
            complete();
            return;
        }
        action.onComplete(this::complete);
        action.start(getRunner());
    }

    @Override
    protected void onCancel() {
        action.cancel();
    }
}
