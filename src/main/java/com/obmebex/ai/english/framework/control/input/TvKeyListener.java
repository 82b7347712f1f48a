/*
 * A TV input manager that hands every remote key to onKeyDown first; a key that onKeyDown does
 * not use goes to the arrow and confirm hooks.
 */
package com.obmebex.ai.english.framework.control.input;

import com.obmebex.gdx.game.Scene;
import com.obmebex.gdx.tv.manager.TvKeyHandler;

public class TvKeyListener extends TvKeyHandler {

    public TvKeyListener(Scene world) {
        super(world);
    }

    @Override
    public boolean keyDown(int keycode) {
        return onKeyDown(keycode) || super.keyDown(keycode);
    }

    /**
     * Handles a key press before the hooks; true when the key was used. Keys are passed on by
     * default.
     */
    public boolean onKeyDown(int keycode) {
        return false;
    }
}
