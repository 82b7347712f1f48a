/*
 * Names shared by the platform library's games: the key under which every asset holds the default
 * font.
 */
package com.obmebex.lib.gdx.core;

public class CoreConstants {

    public static final String DEFAULT_FONT = "font";

}
