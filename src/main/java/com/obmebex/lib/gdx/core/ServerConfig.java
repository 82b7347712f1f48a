/*
 * Addresses of the app's server (login, lesson data, reports, payment check) and of the asset
 * host that the preloader downloads from. Both come from settings (system properties), so a run
 * points them at whatever server it uses; the build type only selects which setting is read
 * first.
 */
package com.obmebex.lib.gdx.core;

public class ServerConfig {

    public static final String SERVER_URL_PROPERTY = "aienglish.server.url";
    public static final String ASSET_HOST_PROPERTY = "aienglish.asset.host";

    public static String buildType = "release";

    public static String serverUrl = readSetting(SERVER_URL_PROPERTY, "");

    public static String preloadHost = readSetting(ASSET_HOST_PROPERTY, serverUrl);

    public static void setBuildType(String type) {
        buildType = type;
        // A build-type specific setting (e.g. aienglish.server.url.debug) wins over the plain one.
        serverUrl = readSetting(SERVER_URL_PROPERTY + "." + type, readSetting(SERVER_URL_PROPERTY, serverUrl));
        preloadHost = readSetting(ASSET_HOST_PROPERTY + "." + type, readSetting(ASSET_HOST_PROPERTY, serverUrl));
    }

    private static String readSetting(String key, String fallback) {
        String value = System.getProperty(key);
        return value == null || value.isEmpty() ? fallback : trimSlash(value);
    }

    private static String trimSlash(String url) {
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

}
