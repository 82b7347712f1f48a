/*
 * Writes and reads objects of the app's object store (GameContext.ossService) through libGDX's
 * Net: upload POSTs the bytes to the object's address, download GETs them. The callbacks, which
 * may be null for uploads, are answered on the game thread.
 */
package app.core.cloud.service;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.net.HttpRequestBuilder;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.ByteArrayInputStream;

public class OssService {

    /**
     * The key handed to onSuccess is the one given to upload, so one callback can tell apart
     * several uploads it serves.
     */
    public interface UploadCallback {
        void onSuccess(String key);

        void onFailure(Throwable t);
    }

    public interface DownloadCallback {
        void onSuccess(byte[] data);

        void onFailure(Throwable t);
    }

    private static final String TAG = "OssService";

    /**
     * 15000 ms, so a request that stays silent for 15 seconds ends in failed; uploads and
     * downloads share this limit.
     */
    private static final int TIMEOUT_MS = 15000;

    public void upload(OssClient client, String key, byte[] data, UploadCallback callback) {
        Net.HttpRequest request = new HttpRequestBuilder().newRequest().method(Net.HttpMethods.POST)
                .url(client.getObjectUrl(key)).timeout(TIMEOUT_MS).header("Content-Type", "application/octet-stream").build();
        // The body length is given as data.length, so the request carries exactly these bytes;
        // data must not be null.
        request.setContent(new ByteArrayInputStream(data), data.length);
        send(request, new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                int status = httpResponse.getStatus().getStatusCode();
                // Any 2xx counts as stored: 200 and 201 both succeed, while 304 or 404 go to
                // uploadFailed with the status in the message.
                if (status >= 200 && status < 300) {
                    // libGDX calls the listener off the game thread, so the callback is posted
                    // instead of run here.
                    Gdx.app.postRunnable(() -> {
                        if (callback != null) {
                            callback.onSuccess(key);
                        }
                    });
                } else {
                    uploadFailed(key, callback, new GdxRuntimeException("Upload of " + key + " answered " + status));
                }
            }

            @Override
            public void failed(Throwable t) {
                uploadFailed(key, callback, t);
            }

            @Override
            public void cancelled() {
                uploadFailed(key, callback, new GdxRuntimeException("Upload of " + key + " cancelled"));
            }
        });
    }

    /**
     * Uploads the content of a local file under the key.
     */
    public void uploadFile(OssClient client, String key, FileHandle file, UploadCallback callback) {
        // A missing file fails through the same posted path as a failed request, so the caller
        // never hears the answer from inside this call.
        if (!file.exists()) {
            uploadFailed(key, callback, new GdxRuntimeException("No file " + file.path()));
            return;
        }
        // readBytes loads the whole file into memory before the request is built.
        upload(client, key, file.readBytes(), callback);
    }

    /**
     * Unlike upload, every path here calls the callback without a null check, so callers must pass
     * one.
     */
    public void download(OssClient client, String key, DownloadCallback callback) {
        send(new HttpRequestBuilder().newRequest().method(Net.HttpMethods.GET).url(client.getObjectUrl(key))
                .timeout(TIMEOUT_MS).build(), new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                int status = httpResponse.getStatus().getStatusCode();
                if (status >= 200 && status < 300) {
                    // The body is read here, on the network thread while the response is live, and
                    // only the finished array is posted.
                    byte[] data = httpResponse.getResult();
                    Gdx.app.postRunnable(() -> callback.onSuccess(data));
                } else {
                    Gdx.app.postRunnable(() -> callback.onFailure(new GdxRuntimeException("Download of " + key + " answered " + status)));
                }
            }

            @Override
            public void failed(Throwable t) {
                Gdx.app.postRunnable(() -> callback.onFailure(t));
            }

            @Override
            public void cancelled() {
                Gdx.app.postRunnable(() -> callback.onFailure(new GdxRuntimeException("Download of " + key + " cancelled")));
            }
        });
    }

    private void send(Net.HttpRequest request, Net.HttpResponseListener listener) {
        // If ServerConfig.serverUrl is null the address starts with "null/oss/", so it fails here
        // without a network call; failed then posts as usual.
        if (request.getUrl() == null || !request.getUrl().startsWith("http")) {
            listener.failed(new GdxRuntimeException("No server for " + request.getUrl()));
            return;
        }
        Gdx.net.sendHttpRequest(request, listener);
    }

    private void uploadFailed(String key, UploadCallback callback, Throwable t) {
        Gdx.app.postRunnable(() -> {
            if (callback != null) {
                callback.onFailure(t);
            } else {
                // Without a callback the failure is only logged under TAG, so uploads made with a
                // null callback still leave a trace.
                Gdx.app.error(TAG, "Not uploaded: " + key, t);
            }
        });
    }
}
