/*
 * Hears a download: its progress from 0 to 1, success, or failure with a message and the cause.
 */
package engine.framework.base.download;

public interface DownloadListener {

    void onProgress(float percent);

    void onSuccess();

    void onFailure(String errorMessage, Throwable throwable);

}
