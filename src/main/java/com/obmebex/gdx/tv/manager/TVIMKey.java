/*
 * A TV input manager: what a world registers under TVIMKey.class to receive the keys of a TV
 * remote. The world hands it each key press; a disposed manager is dropped.
 */
package com.obmebex.gdx.tv.manager;

public interface TVIMKey extends com.obmebex.gdx.entity.behavior.Behavior {

    /** Handles a key press; true when the key was used. */
    boolean keyDown(int keycode);

    void dispose();
}
