/*
 * A TV input manager for worlds that act on the keys themselves: each key press the world hands
 * it reaches onKeyDown, onKeyPress and onKeyUp in that order (a press is a down and an up), which
 * do nothing by default.
 */
package com.obmebex.gdx.tv.manager;

import com.obmebex.gdx.game.Scene;

public class TvKeyAdapter extends TvKeyHandler {

    public TvKeyAdapter(Scene world) {
        super(world);
    }

    @Override
    public boolean keyDown(int keycode) {
        if (!isActive() || isLocked() || isPaused() || isFinished()) {
            return false;
        }
        boolean used = onKeyDown(keycode);
        used |= onKeyPress(keycode);
        used |= onKeyUp(keycode);
        return used;
    }

    public boolean onKeyDown(int keyCode) {
        return false;
    }

    public boolean onKeyPress(int keyCode) {
        return false;
    }

    public boolean onKeyUp(int keyCode) {
        return false;
    }
}
