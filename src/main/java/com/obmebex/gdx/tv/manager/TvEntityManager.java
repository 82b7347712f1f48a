/*
 * Focus navigation over a world's entities with a TV remote: the arrows move the focus between the
 * entities, the confirm key selects the focused one (onSelect clicks it). When the first key comes
 * before anything was focused, onAutoFocus picks the first focusable entity. A focus order, when set,
 * replaces list order: the arrows then walk its entries, which may repeat an entity.
 */
package com.obmebex.gdx.tv.manager;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.Scene;

import java.util.ArrayList;
import java.util.List;

public class TvEntityManager extends BaseTVIM {

    /** A fixed path of focus steps; right or down goes forward, left or up back. */
    public static class FocusOrder {
        public List<Entity> entities = new ArrayList<>();
        int index = -1;
    }

    public FocusOrder focusOrder;

    /**
     * A focus path given as a list (a focus order made from it on the first key), with the delay
     * before and the seconds between the focus steps of automatic play.
     */
    public static class TvFocusConfig {
        public List<? extends Entity> focusList = new ArrayList<>();
        public float startDelay;
        public float interval;
    }

    public TvFocusConfig focusConfig;

    // Hears the confirm key on the focused entity
    private TVIMListener listener;

    public void setListener(TVIMListener listener) {
        this.listener = listener;
    }

    public TVIMListener getListener() {
        return listener;
    }

    /**
     * A focus look with a scale: how much the focused entity grows.
     */
    public static class TVFocusConfig extends TvFocusConfig {
        public float scale = 1f;
    }

    private boolean focusStarted;

    public TvEntityManager(Scene world) {
        super(world);
    }

    @Override
    public boolean keyDown(int keycode) {
        if (!focusStarted && isActive() && !isLocked() && !isPaused() && !isFinished() && onAutoFocus()) {
            return true;
        }
        return super.keyDown(keycode);
    }

    @Override
    public void setFocus(Entity entity) {
        super.setFocus(entity);
        if (entity != null) {
            focusStarted = true;
        }
    }

    /**
     * Focuses the first focusable entity (or first step of the focus order); true when the focus
     * was set.
     */
    public boolean onAutoFocus() {
        Entity first;
        if (focusOrder == null && focusConfig != null && !focusConfig.focusList.isEmpty()) {
            focusOrder = new FocusOrder();
            focusOrder.entities.addAll(focusConfig.focusList);
        }
        if (focusOrder != null && !focusOrder.entities.isEmpty()) {
            focusOrder.index = 0;
            first = focusOrder.entities.get(0);
        } else {
            first = firstFocusable();
        }
        if (first == null) {
            return false;
        }
        setFocus(first);
        return true;
    }

    @Override
    public boolean onEnterKey() {
        return onSelect();
    }

    /** Selects the focused entity by clicking it; true when handled. */
    public boolean onSelect() {
        return click(selectedEntity);
    }

    @Override
    protected boolean moveFocus(int dx, int dy) {
        if (focusOrder == null || focusOrder.entities.isEmpty()) {
            return super.moveFocus(dx, dy);
        }
        int next = focusOrder.index + (dx + dy > 0 ? 1 : -1);
        int count = focusOrder.entities.size();
        if (getCycleMode() == CycleMode.None) {
            if (next < 0 || next >= count) {
                return false;
            }
        } else {
            next = ((next % count) + count) % count;
        }
        focusOrder.index = next;
        setFocus(focusOrder.entities.get(next));
        return true;
    }

    /**
     * When the focused entity can no longer take the focus, it moves to the first that can.
     */
    public void refreshFocus() {
        if (!isFocusable(getFocusedEntity())) {
            setFocus(firstFocusable());
        }
    }
}
