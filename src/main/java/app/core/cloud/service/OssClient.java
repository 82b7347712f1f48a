/*
 * A bucket of the object store where the app keeps a user's learning files. The store is served
 * by the app's server: an object is at <serverUrl>/oss/<bucket>/<key>, the server address being
 * read from ServerConfig at each request.
 */
package app.core.cloud.service;

import com.obmebex.lib.gdx.core.ServerConfig;

public class OssClient {

    public static final String OSS_PATH = "/oss/";

    private final String bucket;

    public OssClient(String bucket) {
        this.bucket = bucket;
    }

    /**
     * The address of the object with the given key.
     */
    public String getObjectUrl(String key) {
        return ServerConfig.serverUrl + OSS_PATH + bucket + "/" + key;
    }
}
