/*
 * Marks a class whose name and members the shrinker must keep, because it is found or filled by
 * reflection (entities built from scene files, data read from JSON).
 */
package com.obmebex.gdx.proguard;

public interface Marker {
}
