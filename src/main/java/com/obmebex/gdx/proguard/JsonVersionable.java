/*
 * Marks a data class that is written to and read back from JSON as a versioned record of type T,
 * so the shrinker keeps its fields under their names.
 */
package com.obmebex.gdx.proguard;

public interface JsonVersionable<T> extends KeepClass {

    /**
     * The record itself, typed as its versioned record type.
     */
    T getSelf();
}
