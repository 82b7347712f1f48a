/*
 * Switches of the app runtime: debug logging (with the spine, draw, timeline and boundary log
 * channels), sound and music, tutorials, network and update checks, banners, ads and statistics,
 * guest login, and the purchase and trial modes that decide which content is unlocked.
 */
package com.obmebex.gdx.config;

public class AppConfig {

    public static boolean debug = false;
    public static boolean logEnabled = false;
    public static boolean debugLog = false;
    public static boolean verbose = false;
    public static boolean strictMode = false;

    // Log channels of the animation engine
    public static boolean LOG_SPINE = false;
    public static boolean LOG_DRAW = false;
    public static boolean LOG_TIMELINE = false;
    public static boolean LOG_BOUNDARY = false;

    public static boolean musicEnabled = true;
    public static boolean soundEnabled = true;
    public static boolean tutorialEnabled = true;
    public static boolean networkCheck = true;
    public static boolean forceUpdate = false;
    public static boolean bannerEnabled = false;
    public static boolean adEnabled = false;
    public static boolean statsEnabled = true;
    public static boolean guestLogin = false;
    public static boolean localOnly = false;

    // Content is unlocked by purchases; the trial mode unlocks only the demo words
    public static boolean purchaseEnabled = true;
    public static boolean isTrial = false;

}
