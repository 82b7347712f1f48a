/*
 * Result of a CallbackTask or of a TaskRunner batch: success, or failure with its cause (which may
 * be null).
 */
package engine.framework.core.task;

public interface TaskCallback {

    void onSuccess();

    void onFailure(Throwable cause);
}
