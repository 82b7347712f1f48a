/*
 * A scheduled runnable: after the start delay it runs, and with repeats it runs again after each
 * repeat delay, until the repeats are used up or it is cancelled. Worlds hand these out for their
 * delayed and repeated tasks.
 */
package engine.framework.base.action.task;

import engine.framework.base.action.Action;

public class CancellableTask extends Action {

    private final Runnable task;

    private int runs;

    public CancellableTask(Runnable task) {
        this.task = task;
    }

    public static CancellableTask create(Runnable task) {
        return new CancellableTask(task);
    }

    /**
     * Runs count more times after the first, interval seconds apart; Integer.MAX_VALUE or a
     * negative count repeats until cancelled.
     */
    public CancellableTask repeat(int count, float interval) {
        setRepeat(count, interval);
        return this;
    }

    @Override
    public void execute() {
        runs++;
        task.run();
        complete();
    }

    /**
     * Still going to run (again).
     */
    public boolean isScheduled() {
        return isRunning();
    }

    /**
     * Started but not yet run for the first time.
     */
    public boolean isPending() {
        return isRunning() && runs == 0;
    }

    /**
     * Seconds until the next run.
     */
    public float getTime() {
        return getWaitTime();
    }
}
