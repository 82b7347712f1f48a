/*
 * Build and debug settings of the running program: whether debug behaviour is on, the
 * distribution channel and environment, the app id and version reported to the server, and the
 * design size that worlds are laid out in. The launcher and debug tools change them at start.
 */
package com.obmebex.gdx.config;

public class DebugConfig {

    // Debug behaviour (inspector, extra logging, debug menus)
    public static boolean enabled = false;
    public static boolean inspectorEnabled = false;
    public static boolean logEnabled = false;
    public static boolean unlockAll = false;
    public static boolean forceParentalCheck = false;

    // Distribution
    public static String environment = "";
    public static String channel = "";
    public static String manufacturer = android.os.Build.MANUFACTURER == null ? "" : android.os.Build.MANUFACTURER;
    public static String APP_ID = "aienglish";
    public static String versionName = "2.9.0";

    // Analytics category that app events are tracked under
    public static String ANALYTICS_CHANNEL = "aienglish";

    // Size of the design area that game layouts are written for
    public static final int DESIGN_WIDTH = 1200;
    public static final int DESIGN_HEIGHT = 800;

}
