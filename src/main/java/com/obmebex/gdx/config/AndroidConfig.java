/*
 * Settings of the Android build: whether the preloader reads lesson assets from the APK instead of
 * the asset host.
 */
package com.obmebex.gdx.config;

public class AndroidConfig {

    public static boolean useInternalPreload = false;

}
