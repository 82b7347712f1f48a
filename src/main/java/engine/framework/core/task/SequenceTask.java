/*
 * A step of a sequence that runs until it says it is done: run starts it, and the sequence waits
 * while isRunning holds (a Task under the name the equation games give their steps).
 */
package engine.framework.core.task;

public interface SequenceTask extends Task {
}
