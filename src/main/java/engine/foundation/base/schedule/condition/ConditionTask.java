/*
 * Waits until a condition holds, checking it every frame, then runs its task once and completes.
 * Cancelling it before then means the task never runs.
 */
package engine.foundation.base.schedule.condition;

import com.obmebex.gdx.condition.Condition;

import engine.framework.base.action.Action;

public class ConditionTask extends Action {

    private final Condition condition;
    private final Runnable task;

    public ConditionTask(Condition condition, Runnable task) {
        this.condition = condition;
        this.task = task;
    }

    @Override
    public void execute() {
        check();
    }

    @Override
    protected void onUpdate(float delta) {
        check();
    }

    private void check() {
        if (isRunning() && condition.value()) {
            complete();
            task.run();
        }
    }
}
