/*
 * Settings of the cloud object store where the app keeps a user's learning files (recordings,
 * reports, summaries): the client of its bucket.
 */
package com.obmebex.lib.gdx.core;

import app.core.cloud.service.OssClient;

public class CloudConfig {

    public static final String OSS_BUCKET = "aienglish";

    public static OssClient ossClient = new OssClient(OSS_BUCKET);

}
