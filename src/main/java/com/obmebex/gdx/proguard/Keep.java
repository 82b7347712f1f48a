/*
 * Marks a class whose members are reached by name (reflection, data binding), so a shrinker keeps
 * them.
 */
package com.obmebex.gdx.proguard;

public interface Keep extends Marker {
}
