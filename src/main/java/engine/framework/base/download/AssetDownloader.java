/*
 * Fetches asset files the device lacks from the asset host (ServerConfig.preloadHost) into local
 * storage, one after the other on a worker thread; progress and the outcome are reported on the
 * game thread. Files already on the device count as done, and so do files the host does not have
 * (they stay missing); the cache remembers the paths fetched in this run.
 */
package engine.framework.base.download;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.obmebex.gdx.jade.AssetEntry;
import com.obmebex.gdx.log.AppRuntimeException;
import com.obmebex.lib.gdx.core.ServerConfig;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class AssetDownloader {

    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "asset-downloader");
        thread.setDaemon(true);
        return thread;
    });
    private final Set<String> cache = Collections.synchronizedSet(new HashSet<>());
    private volatile boolean cancelled;
    private Future<?> running;

    public Set<String> getCache() {
        return cache;
    }

    public boolean isDownloaded(String path) {
        return cache.contains(path) || Gdx.files.local(path).exists() || Gdx.files.internal(path).exists();
    }

    /**
     * Whether a bundle (a downloaded lesson package) of a module is on the device.
     */
    public boolean isDownloaded(String module, String bundle) {
        return isDownloaded(module + "/" + bundle);
    }

    public synchronized void download(AssetEntry[] entries, DownloadListener listener) {
        cancelled = false;
        running = worker.submit(() -> {
            try {
                for (int i = 0; i < entries.length; i++) {
                    if (cancelled) {
                        return;
                    }
                    fetch(entries[i]);
                    float percent = (i + 1) / (float) entries.length;
                    Gdx.app.postRunnable(() -> listener.onProgress(percent));
                }
                if (!cancelled) {
                    Gdx.app.postRunnable(listener::onSuccess);
                }
            } catch (AppRuntimeException e) {
                if (!cancelled) {
                    Gdx.app.postRunnable(() -> listener.onFailure(e.getMessage(), e));
                }
            } catch (RuntimeException e) {
                if (!cancelled) {
                    AppRuntimeException failure = new AppRuntimeException(DownloadError.DOWNLOAD_FAILED, e.getMessage(), e);
                    Gdx.app.postRunnable(() -> listener.onFailure(failure.getMessage(), failure));
                }
            }
        });
    }

    public synchronized void cancel() {
        cancelled = true;
        if (running != null) {
            running.cancel(true);
        }
    }

    private void fetch(AssetEntry entry) {
        if (isDownloaded(entry.path)) {
            return;
        }
        String host = ServerConfig.preloadHost;
        if (host == null || host.isEmpty()) {
            throw new AppRuntimeException(DownloadError.NETWORK_ERROR, "No asset host for " + entry.path);
        }
        FileHandle target = Gdx.files.local(entry.path);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(host + "/" + entry.path).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            int status = connection.getResponseCode();
            if (status == HttpURLConnection.HTTP_NOT_FOUND) {
                // A file the host does not have either is missing, as for a file of the app: it
                // loads as nothing (a missing clip plays as silence), so there is nothing to fetch
                Gdx.app.error("AssetDownloader", "missing asset " + entry.path);
                release(connection);
                return;
            }
            if (status != HttpURLConnection.HTTP_OK) {
                release(connection);
                throw new AppRuntimeException(DownloadError.DOWNLOAD_FAILED, "HTTP " + status + " for " + entry.path);
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = target.write(false)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            cache.add(entry.path);
        } catch (IOException e) {
            target.delete();
            boolean full = e.getMessage() != null && e.getMessage().contains("No space");
            throw new AppRuntimeException(full ? DownloadError.STORAGE_FULL : DownloadError.NETWORK_ERROR, e.getMessage(), e);
        }
    }

    private static void release(HttpURLConnection connection) {
        try (InputStream error = connection.getErrorStream()) {
            // only closed
        } catch (IOException ignored) {
        }
        connection.disconnect();
    }

}
