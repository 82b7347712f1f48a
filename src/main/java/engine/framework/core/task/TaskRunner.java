/*
 * Runs callback tasks side by side and reports once: success when every task succeeded, failure
 * on the first failure or when the time limit passes first.
 */
package engine.framework.core.task;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Each task gets its own callback, and every report goes to one shared Batch, which counts the
 * successes still owed. The batch's synchronized succeed and fail share a done flag, so only the
 * first ending reaches the caller: the last success, the first failure or the timer. Later reports
 * are dropped.
 */
public final class TaskRunner {

    private TaskRunner() {
    }

    /**
     * @param timeoutSeconds seconds to wait for all tasks; 0 or less waits without limit
     */
    public static void runAll(final TaskCallback callback, int timeoutSeconds, CallbackTask... tasks) {
        final Batch batch = new Batch(callback, tasks.length);
        if (tasks.length == 0) {
            batch.succeed();
            return;
        }
        // The daemon timer fails the batch after the limit. The product is taken in long so large
        // limits cannot overflow int; 5 seconds gives 5000 ms.
        if (timeoutSeconds > 0) {
            batch.timer = new Timer("TaskRunner", true);
            batch.timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    batch.fail(new java.util.concurrent.TimeoutException("tasks did not finish in time"));
                }
            }, timeoutSeconds * 1000L);
        }
        for (CallbackTask task : tasks) {
            task.run(new TaskCallback() {
                // A task that calls back more than once is counted once, so it cannot use up
                // another task's success.
                private boolean reported;

                @Override
                public void onSuccess() {
                    if (!reported) {
                        reported = true;
                        batch.succeed();
                    }
                }

                @Override
                public void onFailure(Throwable cause) {
                    if (!reported) {
                        reported = true;
                        batch.fail(cause);
                    }
                }
            });
        }
    }

    private static class Batch {

        final TaskCallback callback;

        int remaining;

        boolean done;

        Timer timer;

        Batch(TaskCallback callback, int count) {
            this.callback = callback;
            this.remaining = count;
        }

        synchronized void succeed() {
            if (done) {
                return;
            }
            // With three tasks, remaining goes 3, 2, 1, 0 and only the third success reports. With
            // no tasks it goes from 0 to -1, which still reports.
            remaining--;
            if (remaining <= 0) {
                finish();
                callback.onSuccess();
            }
        }

        synchronized void fail(Throwable cause) {
            if (done) {
                return;
            }
            finish();
            callback.onFailure(cause);
        }

        /**
         * Sets done and cancels the timer before the caller hears, so no timeout arrives
         * afterwards.
         */
        private void finish() {
            done = true;
            if (timer != null) {
                timer.cancel();
            }
        }
    }
}
