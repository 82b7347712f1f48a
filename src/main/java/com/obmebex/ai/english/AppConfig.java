/*
 * Fixed application values: the app name returned by getAppName, the game package, the asset
 * manifest name and the asset directory, plus SDK keys and package identifiers.
 */
package com.obmebex.ai.english;

import com.obmebex.lib.gdx.core.LaunchConfig;

public class AppConfig {

    public static final String APP_NAME = "aienglish";

    public static final String VERSION = "4.7.0";

    public static final String GAME_PACKAGE = "com.obmebex.ai.english.game";

    public static String appVersionTag = "v4.7.0.2";

    public static final String ASSET_MANIFEST = "asset_manifest.txt";

    /**
     * Computed once, when the class loads, from APP_NAME, appVersionTag and the lowercased launch
     * type; a TV launch ends in /assets/tv. Later changes to appVersionTag do not alter it, and
     * LaunchConfig.launchType must already be set at that point.
     */
    public static final String ASSET_DIR = "/" + APP_NAME + "/" + appVersionTag + "/assets/" + LaunchConfig.launchType.name().toLowerCase();

    // SDKs key
    public static String sdkKeyA = "YOUR_SDK_KEY_A";
    public static String sdkKeyB = "YOUR_SDK_KEY_B";
    public static String sdkSecret = "YOUR_SDK_SECRET";
    public static String analyticsId = "YOUR_ANALYTICS_ID";
    public static String sdkKeyC = "YOUR_SDK_KEY_C";
    public static String sdkKeyD = "YOUR_SDK_KEY_D";
    public static String extraKey = "";
    // android 版本包名
    public static String androidPackage = "com.obmebex.ai.english.android";
    public static String wechatAppIdA = "YOUR_WECHAT_APP_ID_A";
    public static String wechatAppIdB = "YOUR_WECHAT_APP_ID_B";
}
