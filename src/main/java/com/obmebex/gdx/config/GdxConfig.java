/*
 * Engine-wide settings: the world size games are laid out in, the debug switch of the engine,
 * the analytics category of engine events and the unlock switch of locked content in debug
 * builds.
 */
package com.obmebex.gdx.config;

public class GdxConfig {

    public static int width = DebugConfig.DESIGN_WIDTH;
    public static int height = DebugConfig.DESIGN_HEIGHT;

    public static boolean debug = false;
    public static boolean UNLOCK_ALL = false;

    public static String analyticsCategory = "game";

}
