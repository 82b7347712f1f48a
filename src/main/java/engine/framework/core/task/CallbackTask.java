/*
 * Asynchronous work, such as a download, that reports its end to the callback it is run with.
 */
package engine.framework.core.task;

public interface CallbackTask {

    void run(TaskCallback callback);
}
