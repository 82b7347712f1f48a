/*
 * Switches of the game runtime that debug builds change: logging, cheats, the frame counter,
 * profiling and automatic test play.
 */
package com.obmebex.gdx.config;

public class GameConfig {

    public static boolean DEBUG = false;
    public static boolean logEnabled = true;
    public static boolean cheatEnabled = false;
    public static boolean fpsCounter = false;
    public static boolean showFps = false;
    public static boolean profiling = false;
    public static boolean autoTest = false;

}
