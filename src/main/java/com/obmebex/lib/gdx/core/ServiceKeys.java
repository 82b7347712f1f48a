/*
 * Keys of the outside services (analytics tracking, push) that the Android application hands to
 * the platform library before the services are set up.
 */
package com.obmebex.lib.gdx.core;

public class ServiceKeys {

    public static String trackingId = "";
    public static String analyticsKeyB = "";
    public static String analyticsKeyC = "";
    public static String pushKey = "";

}
