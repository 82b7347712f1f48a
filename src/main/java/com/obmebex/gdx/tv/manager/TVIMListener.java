/*
 * Hears the action of a TV input manager: the remote's confirm key on the focused entity.
 */
package com.obmebex.gdx.tv.manager;

public interface TVIMListener {

    void onAction();
}
