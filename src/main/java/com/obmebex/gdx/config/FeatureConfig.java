/*
 * Switch of the optional features that debug builds turn on.
 */
package com.obmebex.gdx.config;

public class FeatureConfig {

    public static boolean enabled = false;

}
