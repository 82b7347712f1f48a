/*
 * How the program was launched: the launch type of the build (set by the Android application at
 * start), where lesson assets are preloaded from, and the game shown after the splash.
 */
package com.obmebex.lib.gdx.core;

import com.obmebex.gdx.jade.JadeGame;

public class LaunchConfig {

    public static LaunchType launchType = LaunchType.App;

    public static PreloadType preloadType = PreloadType.Web;

    public static JadeGame<?, ?> homeGame;

}
