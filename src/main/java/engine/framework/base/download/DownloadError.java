/*
 * Codes of failed downloads, carried by AppRuntimeException.getCode().
 */
package engine.framework.base.download;

/**
 * Integer codes given to AppRuntimeException when a fetch fails, so listeners can tell a full disk
 * from network failures.
 */
public class DownloadError {

    public static final int DOWNLOAD_FAILED = 1;
    public static final int NETWORK_ERROR = 2;
    public static final int FILE_NOT_FOUND = 3;
    public static final int STORAGE_FULL = 4;
    public static final int VERIFY_FAILED = 5;

}
