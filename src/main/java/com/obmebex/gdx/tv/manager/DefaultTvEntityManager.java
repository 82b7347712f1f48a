/*
 * A TV input manager that hands each arrow key, with its key code, and the confirm key to hooks of
 * its own; by default the arrows move the focus and the confirm key selects, as in
 * TvEntityManager.
 */
package com.obmebex.gdx.tv.manager;

import com.badlogic.gdx.Input;
import com.obmebex.gdx.game.Scene;

public class DefaultTvEntityManager extends TvEntityManager {

    public DefaultTvEntityManager(Scene world) {
        super(world);
    }

    @Override
    public boolean keyDown(int keycode) {
        if (!isActive() || isLocked() || isPaused() || isFinished()) {
            return false;
        }
        switch (keycode) {
            case Input.Keys.DPAD_UP:
                return onUp(keycode);
            case Input.Keys.DPAD_DOWN:
                return onDown(keycode);
            case Input.Keys.DPAD_LEFT:
                return onLeft(keycode);
            case Input.Keys.DPAD_RIGHT:
                return onRight(keycode);
            case Input.Keys.DPAD_CENTER:
            case Input.Keys.ENTER:
                return onConfirm();
            default:
                return super.keyDown(keycode);
        }
    }

    public boolean onUp(int keyCode) {
        return onUp() | onDirectionKey();
    }

    public boolean onDown(int keyCode) {
        return onDown() | onDirectionKey();
    }

    public boolean onLeft(int keyCode) {
        return onLeft() | onDirectionKey();
    }

    public boolean onRight(int keyCode) {
        return onRight() | onDirectionKey();
    }

    /**
     * An arrow has moved the focus; true when the key was used here.
     */
    public boolean onDirectionKey() {
        return false;
    }

    /**
     * The confirm key (as onConfirmKey).
     */
    public boolean onConfirm() {
        return onConfirmKey();
    }

    /**
     * The confirm key: selects the focused entity.
     */
    public boolean onConfirmKey() {
        return onSelect();
    }

    /**
     * Moves the focus to the entity (as setFocus).
     */
    public void focus(com.obmebex.gdx.entity.Entity entity) {
        setFocus(entity);
    }

    /** Takes keys or not (as setActive). */
    public void setEnabled(boolean enabled) {
        setActive(enabled);
    }
}
