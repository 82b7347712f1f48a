/*
 * A TV input manager without focus targets, for worlds that map remote keys to their own actions:
 * subclasses override the key hooks (onEnterKey, onLeft...), which do nothing by default.
 */
package com.obmebex.gdx.tv.manager;

import com.obmebex.gdx.game.Scene;

public class TvKeyHandler extends BaseTVIM {

    public TvKeyHandler(Scene world) {
        super(world);
    }

    /** The entity that the direction keys drag (see getTvPosition), or null. */
    private com.obmebex.gdx.entity.Entity target;

    /**
     * A handler whose direction keys drag the entity: each press drags it to getTvPosition.
     */
    public TvKeyHandler(Scene world, com.obmebex.gdx.entity.Entity target) {
        super(world);
        this.target = target;
    }

    /**
     * Where a press in a direction (degrees, 0 right, 90 down) drags the entity; by default its
     * own place.
     */
    public com.badlogic.gdx.math.Vector2 getTvPosition(com.obmebex.gdx.entity.Entity entity, int degree) {
        return entity.getPosition();
    }

    /** A direction in degrees from 0 up to 360. */
    public float getAngle(int degree) {
        return ((degree % 360) + 360) % 360;
    }

    @Override
    protected boolean moveFocus(int dx, int dy) {
        if (target == null || !(world instanceof com.obmebex.gdx.jade.JadeWorld)) {
            return false;
        }
        int degree = Math.round(com.badlogic.gdx.math.MathUtils.atan2(dy, dx) * com.badlogic.gdx.math.MathUtils.radiansToDegrees);
        ((com.obmebex.gdx.jade.JadeWorld<?, ?>) world).drag(target.getCenter(), getTvPosition(target, degree));
        return true;
    }

    @Override
    public boolean onEnterKey() {
        return false;
    }

    /**
     * Which keys repeat while held and how often (seconds), for the key input that repeats them.
     */
    public static class RepeatConfig {
        public int[] keys = new int[0];
        public float interval;
    }

    /** The keys of this handler that repeat while held; none when null. */
    public RepeatConfig repeatConfig;

    /**
     * A key press goes to the key hooks (onKeyDown, onKeyTyped, onKeyUp, in that order); one that
     * none of them uses goes on to the focus keys. An inactive, locked, paused or finished handler
     * takes no keys.
     */
    @Override
    public boolean keyDown(int keycode) {
        if (!isActive() || isLocked() || isPaused() || isFinished()) {
            return false;
        }
        boolean used = onKeyDown(keycode);
        used |= onKeyTyped(keycode);
        used |= onKeyUp(keycode);
        return used || super.keyDown(keycode);
    }

    /** A key went down; true when used. */
    public boolean onKeyDown(int keyCode) {
        return false;
    }

    /** A key was typed (pressed and released); true when used. */
    public boolean onKeyTyped(int keyCode) {
        return false;
    }

    /** A key came up; true when used. */
    public boolean onKeyUp(int keyCode) {
        return false;
    }
}
