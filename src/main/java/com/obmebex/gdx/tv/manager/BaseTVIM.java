/*
 * Base of the TV input managers: turns remote keys into hooks (onUp, onDown, onLeft, onRight,
 * onEnterKey, onBack) and keeps a list of focusable entities with one focused entity, marked by
 * enlarging it. By default the arrows move the focus and the confirm key clicks the focused
 * entity, by sending a press and a release to its touch listeners. Keys are ignored while the
 * manager is inactive, locked, paused or disposed; pausing also hides the focus mark.
 */
package com.obmebex.gdx.tv.manager;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.Scene;

import engine.framework.base.component.Component;
import engine.framework.base.touch.handler.TouchListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class BaseTVIM implements TVIMKey {

    /** How the arrows pick the next entity. */
    public enum CycleMode {
        /** List order, stopping at both ends. */
        None,
        /** List order, wrapping around at the ends. */
        Loop,
        /** The nearest entity in the arrow's direction on screen. */
        Closest
    }

    protected final Scene world;
    protected final List<Entity> entities = new ArrayList<>();
    /** The focused entity, or null. */
    protected Entity selectedEntity;

    private CycleMode cycleMode = CycleMode.Loop;
    private float focusScale = 1.1F;
    private float restScaleX, restScaleY;
    private boolean marked;

    private boolean active = true;
    private boolean locked;
    private boolean paused;
    private boolean disposed;

    protected BaseTVIM(Scene world) {
        this.world = world;
    }

    public void setCycleMode(CycleMode cycleMode) {
        this.cycleMode = cycleMode;
    }

    /**
     * Whether the arrows go round from the last entity to the first (Loop) or stop there (None).
     */
    public void setWrapAround(boolean wrapAround) {
        setCycleMode(wrapAround ? CycleMode.Loop : CycleMode.None);
    }

    public CycleMode getCycleMode() {
        return cycleMode;
    }

    /** The scale factor that marks the focused entity. */
    public void setFocusScale(float focusScale) {
        this.focusScale = focusScale;
    }

    public void setEntities(Entity... entities) {
        setEntities(Arrays.asList(entities));
    }

    public void setEntities(List<? extends Entity> list) {
        entities.clear();
        addEntities(list);
        if (selectedEntity != null && !entities.contains(selectedEntity)) {
            setFocus(null);
        }
    }

    /**
     * The entities the remote's focus goes through from now on (setEntities).
     */
    public void bindEntities(List<? extends Entity> list) {
        setEntities(list);
    }

    /**
     * No entities to focus any more (addEntities gives it new ones).
     */
    public void clearEntities() {
        setEntities(new ArrayList<Entity>());
    }

    public void addEntities(Entity... entities) {
        addEntities(Arrays.asList(entities));
    }

    public void addEntities(List<? extends Entity> list) {
        for (Entity entity : list) {
            if (entity != null && !entities.contains(entity)) {
                entities.add(entity);
            }
        }
    }

    public List<Entity> getEntities() {
        return entities;
    }

    public Entity getFocusedEntity() {
        return selectedEntity;
    }

    /** Moves the focus to the entity (none when null). */
    public void setFocus(Entity entity) {
        if (entity == selectedEntity) {
            return;
        }
        unmark();
        if (selectedEntity != null) {
            selectedEntity.notifyFocus(false);
        }
        selectedEntity = entity;
        mark();
        if (entity != null) {
            entity.notifyFocus(true);
        }
    }

    private void mark() {
        if (selectedEntity == null || paused || marked) {
            return;
        }
        restScaleX = selectedEntity.getScaleX();
        restScaleY = selectedEntity.getScaleY();
        selectedEntity.setScale(restScaleX * focusScale, restScaleY * focusScale);
        marked = true;
    }

    private void unmark() {
        if (selectedEntity != null && marked) {
            selectedEntity.setScale(restScaleX, restScaleY);
        }
        marked = false;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    /** Starts taking keys. */
    public void activate() {
        setActive(true);
    }

    /** Returns the manager to its starting state: unlocked, not paused, not disposed. */
    public void initialize() {
        locked = false;
        disposed = false;
        resume();
    }

    public void lock() {
        locked = true;
    }

    public void unlock() {
        locked = false;
    }

    public boolean isLocked() {
        return locked;
    }

    /** Stops taking keys and hides the focus mark until resume. */
    public void pause() {
        unmark();
        paused = true;
    }

    public void resume() {
        paused = false;
        mark();
    }

    public boolean isPaused() {
        return paused;
    }

    /** True once disposed. */
    public boolean isFinished() {
        return disposed;
    }

    @Override
    public void dispose() {
        unmark();
        disposed = true;
    }

    @Override
    public boolean keyDown(int keycode) {
        if (!active || locked || paused || disposed) {
            return false;
        }
        switch (keycode) {
            case Input.Keys.DPAD_UP:
                return onUp();
            case Input.Keys.DPAD_DOWN:
                return onDown();
            case Input.Keys.DPAD_LEFT:
                return onLeft();
            case Input.Keys.DPAD_RIGHT:
                return onRight();
            case Input.Keys.DPAD_CENTER:
            case Input.Keys.ENTER:
            case Input.Keys.NUMPAD_ENTER:
            case Input.Keys.BUTTON_A:
                return onPressed();
            case Input.Keys.BACK:
            case Input.Keys.ESCAPE:
                return onBack();
            default:
                return false;
        }
    }

    public boolean onUp() {
        return moveFocus(0, -1);
    }

    public boolean onDown() {
        return moveFocus(0, 1);
    }

    public boolean onLeft() {
        return moveFocus(-1, 0);
    }

    public boolean onRight() {
        return moveFocus(1, 0);
    }

    /** The confirm key: clicks the focused entity. */
    public boolean onEnterKey() {
        return click(selectedEntity);
    }

    /** The back key; not used by default. */
    public boolean onBack() {
        return false;
    }

    protected boolean isFocusable(Entity entity) {
        return entity != null && entity.isVisible() && entity.isEnabled();
    }

    /**
     * Moves the focus one step in a screen direction (dx, dy of -1, 0 or 1; y grows downwards).
     * Returns whether the focus changed.
     */
    protected boolean moveFocus(int dx, int dy) {
        Entity next = cycleMode == CycleMode.Closest ? closest(dx, dy) : stepInOrder(dx + dy);
        if (next == null || next == selectedEntity) {
            return false;
        }
        setFocus(next);
        return true;
    }

    /** The next focusable entity in list order, step +1 or -1. */
    protected Entity stepInOrder(int step) {
        int count = entities.size();
        if (count == 0) {
            return null;
        }
        int index = entities.indexOf(selectedEntity);
        if (index < 0) {
            return firstFocusable();
        }
        for (int i = 1; i < count; i++) {
            int next = index + step * i;
            if (cycleMode == CycleMode.None && (next < 0 || next >= count)) {
                return null;
            }
            Entity candidate = entities.get(((next % count) + count) % count);
            if (isFocusable(candidate)) {
                return candidate;
            }
        }
        return null;
    }

    private Entity closest(int dx, int dy) {
        if (selectedEntity == null) {
            return firstFocusable();
        }
        Vector2 from = new Vector2(selectedEntity.getCenterX(), selectedEntity.getCenterY());
        Entity best = null;
        float bestScore = Float.MAX_VALUE;
        for (Entity candidate : entities) {
            if (candidate == selectedEntity || !isFocusable(candidate)) {
                continue;
            }
            float ox = candidate.getCenterX() - from.x;
            float oy = candidate.getCenterY() - from.y;
            float along = ox * dx + oy * dy;
            if (along <= 0) {
                continue;
            }
            // Distance, with sideways offset weighing double.
            float across = Math.abs(ox * dy - oy * dx);
            float score = along + 2 * across;
            if (score < bestScore) {
                bestScore = score;
                best = candidate;
            }
        }
        return best;
    }

    protected Entity firstFocusable() {
        for (Entity entity : entities) {
            if (isFocusable(entity)) {
                return entity;
            }
        }
        return null;
    }

    /**
     * Sends a press and a release at the entity's centre to its touch listeners, as a finger would.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    protected boolean click(Entity entity) {
        if (!isFocusable(entity)) {
            return false;
        }
        float x = entity.getCenterX();
        float y = entity.getCenterY();
        boolean handled = false;
        for (Component<?> component : new ArrayList<>(entity.getComponents())) {
            if (component instanceof TouchListener) {
                TouchListener listener = (TouchListener) component;
                listener.dispatch(entity, TouchListener.TOUCH_DOWN, x, y, x, y);
                listener.dispatch(entity, TouchListener.TOUCH_UP, x, y, x, y);
                handled = true;
            }
        }
        return handled;
    }


    /**
     * The entities the focus moves between (setEntities).
     */
    public void setFocusEntities(Entity... entities) {
        setEntities(entities);
    }


    // The area of the world the focus keeps to (setBounds); null for the whole world
    private com.badlogic.gdx.math.Rectangle bounds;

    /**
     * The area of the world the focus keeps to.
     */
    public void setBounds(com.badlogic.gdx.math.Rectangle bounds) {
        this.bounds = bounds;
    }

    public com.badlogic.gdx.math.Rectangle getBounds() {
        return bounds;
    }

    /**
     * Starts taking keys, as activate.
     */
    public void enable() {
        activate();
    }


    /**
     * Takes keys or not (setActive).
     */
    public void setEnabled(boolean enabled) {
        setActive(enabled);
    }

    /**
     * The entity the focus starts on, as setFocus.
     */
    public void setInitialFocus(Entity entity) {
        setFocus(entity);
    }

    /**
     * The entities the focus steps through, as setEntities.
     */
    public void setSourceEntities(List<? extends Entity> list) {
        setEntities(list);
    }

    /**
     * The entities the focus moves between, from a list (setEntities).
     */
    public void setFocusEntities(java.util.List<? extends Entity> entities) {
        setEntities(entities.toArray(new Entity[0]));
    }

    /**
     * The entity the manager acts on now: the focused one (getFocusedEntity).
     */
    public Entity getHost() {
        return getFocusedEntity();
    }

    /**
     * The entities the focus moves between (setEntities).
     */
    public void setTargets(List<? extends Entity> targets) {
        setEntities(targets);
    }

    /**
     * The confirm key goes down; by default it confirms the focused entity (onEnterKey). A
     * manager that acts while the key is held overrides it with onReleased.
     */
    public boolean onPressed() {
        return onEnterKey();
    }

    /**
     * The confirm key comes up again; nothing by default.
     */
    public boolean onReleased() {
        return false;
    }

    /**
     * A key comes up: the confirm key's release reaches onReleased.
     */
    public boolean keyUp(int keycode) {
        if (!active || locked || paused || disposed) {
            return false;
        }
        switch (keycode) {
            case Input.Keys.DPAD_CENTER:
            case Input.Keys.ENTER:
            case Input.Keys.NUMPAD_ENTER:
            case Input.Keys.BUTTON_A:
                return onReleased();
            default:
                return false;
        }
    }

    /**
     * Keys are not taken until resumeInput (pause).
     */
    public void pauseInput() {
        pause();
    }

    public void resumeInput() {
        resume();
    }

    /** Stops taking keys (setActive(false)). */
    public void stop() {
        setActive(false);
    }
}
