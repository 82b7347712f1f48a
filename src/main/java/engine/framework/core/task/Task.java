/*
 * A piece of work that a sequence polls: run starts it, and the sequence waits while isRunning
 * reports true.
 */
package engine.framework.core.task;

public interface Task {

    void run();

    boolean isRunning();
}
