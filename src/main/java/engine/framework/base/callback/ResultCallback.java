/*
 * Receives the outcome of work that ends later: the result when it succeeds, the cause when it
 * fails. A callback that does not handle failures leaves them to the log.
 */
package engine.framework.base.callback;

import com.obmebex.gdx.log.AppLog;

public interface ResultCallback<T> {

    void onResult(T result);

    default void onError(Throwable throwable) {
        AppLog.error(throwable);
    }
}
