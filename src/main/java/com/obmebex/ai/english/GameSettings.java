/*
 * App-wide switches of the learning app: what debug builds skip or show, screenshot capture, the
 * lesson lists the test menu leaves out, and the product and build the app runs as.
 * DebugConfigurator sets them at launch; the screens and games read them.
 */
package com.obmebex.ai.english;

import java.util.HashSet;
import java.util.Set;

public class GameSettings {

    /**
     * Debug builds: clear the saved lesson data when the lesson manager starts.
     */
    public static boolean RESET_LESSON_DATA = false;
    /**
     * Debug builds: check the launch configs of every lesson part before it is queued.
     */
    public static boolean VALIDATE_LESSON_CONFIGS = false;

    public static boolean analyticsEnabled = true;
    public static boolean debugLog = true;
    public static boolean offlineMode = false;
    public static String productId;
    public static String buildType;

    public static boolean skipSplash = false;
    public static boolean skipOpening = false;
    public static boolean directLesson = false;
    public static boolean testEnabled = false;
    public static boolean alwaysShowFinish = false;

    /**
     * Games save screenshots of their scenes (marked touches, finished drawings).
     */
    public static boolean screenshotEnabled = false;
    public static boolean autoPlay = false;
    public static boolean autoStart = false;
    public static boolean hintEnabled = true;
    public static boolean debugMode = false;

    /**
     * Lesson ids ("category_day") that the test menu does not offer.
     */
    public static Set<String> disabledLessons = new HashSet<String>();
    public static Set<String> hiddenLessons = new HashSet<String>();
    public static Set<String> lockedLessons = new HashSet<String>();
    public static Set<String> removedLessons = new HashSet<String>();

}
