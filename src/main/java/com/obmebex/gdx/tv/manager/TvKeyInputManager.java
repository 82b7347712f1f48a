/*
 * A TV input manager for worlds that act on held keys themselves (turning a plate while a key is
 * held): each key press reaches onKeyDown, then, for the keys of keyRepeat, onKeyHold, then
 * onKeyUp. A remote repeats the press of a held key, so each repeat is one more hold step; the
 * keyRepeat interval is the shortest time between two of them. It takes no keys until enabled.
 */
package com.obmebex.gdx.tv.manager;

import com.badlogic.gdx.utils.TimeUtils;
import com.obmebex.gdx.game.Scene;

public class TvKeyInputManager extends TvEntityManager {

    /** The keys that step while held, and the shortest time between two steps (seconds). */
    public static class KeyRepeat {
        public int[] keys = new int[0];
        public float interval;

        boolean repeats(int keycode) {
            for (int key : keys) {
                if (key == keycode) {
                    return true;
                }
            }
            return false;
        }
    }

    public KeyRepeat keyRepeat;

    private long lastHold;

    public TvKeyInputManager(Scene world) {
        super(world);
    }

    /** Takes no keys until enabled again. */
    public void disable() {
        setActive(false);
    }

    @Override
    public boolean keyDown(int keycode) {
        if (!isActive() || isLocked() || isPaused() || isFinished()) {
            return false;
        }
        boolean used = onKeyDown(keycode);
        if (keyRepeat != null && keyRepeat.repeats(keycode)) {
            long now = TimeUtils.millis();
            if (now - lastHold >= keyRepeat.interval * 1000) {
                lastHold = now;
                used |= onKeyHold(keycode);
            }
        }
        used |= onKeyUp(keycode);
        return used;
    }

    public boolean onKeyDown(int keycode) {
        return false;
    }

    public boolean onKeyHold(int keycode) {
        return false;
    }

    public boolean onKeyUp(int keycode) {
        return false;
    }
}
