/*
 * Kept as the TVIMKey behavior of a world's root: hands the remote's keys to its handler while
 * active, so a round can stop taking keys when it ends.
 */
package com.obmebex.gdx.tv.manager;

import com.obmebex.gdx.entity.Entity;

public class TVInputManager implements TVIMKey {

    private final Entity root;
    private final TVIMKey handler;
    private boolean active = true;

    public TVInputManager(Entity root, TVIMKey handler) {
        this.root = root;
        this.handler = handler;
    }

    public Entity getRoot() {
        return root;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    @Override
    public boolean keyDown(int keycode) {
        return active && handler.keyDown(keycode);
    }

    @Override
    public void dispose() {
        handler.dispose();
    }
}
