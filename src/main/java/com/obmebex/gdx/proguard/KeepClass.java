/*
 * Marks a class that the shrinker must keep whole, because it is created by name or stored and
 * restored through reflection.
 */
package com.obmebex.gdx.proguard;

public interface KeepClass extends Marker {
}
