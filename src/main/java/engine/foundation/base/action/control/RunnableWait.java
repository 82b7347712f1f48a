/*
 * A step of a sequence that runs its runnable and then holds the sequence while isRunning says
 * the work it started goes on.
 */
package engine.foundation.base.action.control;

import engine.framework.core.task.Task;

public abstract class RunnableWait implements Task {

    private final Runnable runnable;

    public RunnableWait(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        if (runnable != null) {
            runnable.run();
        }
    }

    @Override
    public abstract boolean isRunning();
}
