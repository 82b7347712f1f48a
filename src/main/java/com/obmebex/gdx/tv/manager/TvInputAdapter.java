/*
 * A TV input manager for worlds that answer the remote's keys themselves: the direction keys reach
 * onUp, onDown, onLeft and onRight with the key code pressed, and the confirm key reaches
 * onConfirm. By default they move and click the focus as BaseTVIM does.
 */
package com.obmebex.gdx.tv.manager;

import com.badlogic.gdx.Input;
import com.obmebex.gdx.game.Scene;

public class TvInputAdapter extends BaseTVIM {

    public TvInputAdapter(Scene world) {
        super(world);
    }

    @Override
    public boolean onUp() {
        return onUp(Input.Keys.DPAD_UP);
    }

    @Override
    public boolean onDown() {
        return onDown(Input.Keys.DPAD_DOWN);
    }

    @Override
    public boolean onLeft() {
        return onLeft(Input.Keys.DPAD_LEFT);
    }

    @Override
    public boolean onRight() {
        return onRight(Input.Keys.DPAD_RIGHT);
    }

    @Override
    public boolean onEnterKey() {
        return onConfirm();
    }

    public boolean onUp(int keycode) {
        return super.onUp();
    }

    public boolean onDown(int keycode) {
        return super.onDown();
    }

    public boolean onLeft(int keycode) {
        return super.onLeft();
    }

    public boolean onRight(int keycode) {
        return super.onRight();
    }

    /** The confirm key: clicks the focused entity. */
    public boolean onConfirm() {
        return super.onEnterKey();
    }
}
