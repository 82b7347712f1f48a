/*
 * A TV input manager that hands the keys of the remote to a game as they are: a key of its
 * configuration (keyConfig.keys) going down and coming up (onKeyDown/onKeyUp, a held key repeats
 * its down every keyConfig.interval seconds), back (onBackPressed) and any other key (onKey).
 */
package com.obmebex.gdx.tv.manager;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.utils.TimeUtils;
import com.obmebex.gdx.game.Scene;

public abstract class TVKeyHandler extends InputAdapter implements TVIMKey {

    /** The keys handed on as down and up, and how often a held one repeats its down. */
    public static class KeyConfig {
        public int[] keys = new int[0];
        public float interval;
    }

    public KeyConfig keyConfig = new KeyConfig();

    protected final Scene world;

    private final java.util.Map<Integer, Long> lastDown = new java.util.HashMap<>();

    private boolean disposed;

    public TVKeyHandler(Scene world) {
        this.world = world;
    }

    public abstract boolean onKey(int imKey);

    public abstract boolean onKeyDown(int imKey);

    public abstract boolean onKeyUp(int imKey);

    public abstract boolean onBackPressed();

    private boolean isConfigured(int keycode) {
        for (int key : keyConfig.keys) {
            if (key == keycode) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean keyDown(int keycode) {
        if (disposed) {
            return false;
        }
        if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) {
            return onBackPressed();
        }
        if (!isConfigured(keycode)) {
            return onKey(keycode);
        }
        Long last = lastDown.get(keycode);
        if (last != null && TimeUtils.timeSinceMillis(last) < keyConfig.interval * 1000) {
            return true;
        }
        lastDown.put(keycode, TimeUtils.millis());
        return onKeyDown(keycode);
    }

    @Override
    public boolean keyUp(int keycode) {
        if (disposed || !isConfigured(keycode)) {
            return false;
        }
        lastDown.remove(keycode);
        return onKeyUp(keycode);
    }

    @Override
    public void dispose() {
        disposed = true;
    }
}
