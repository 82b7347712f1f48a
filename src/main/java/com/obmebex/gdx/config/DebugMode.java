/*
 * Debug mode that can be switched on and off while the program runs (from the parental dialog).
 */
package com.obmebex.gdx.config;

public class DebugMode {

    public static boolean enabled = false;

}
