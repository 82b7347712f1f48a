/*
 * A step that starts work it reports on: run starts it, and isRunning says whether it still goes
 * on (a sequence waits for it before its next step).
 */
package engine.foundation.base.task;

import engine.framework.core.task.Task;

public interface TrackedRunnable extends Task {
}
