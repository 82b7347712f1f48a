/*
 * A step of an action sequence that starts something lasting (tweens, sounds) in run and reports
 * running until it has ended; the sequence waits for it.
 */
package engine.gdx.core.async;

import engine.framework.core.task.Task;

public interface AsyncAction extends Task {
}
