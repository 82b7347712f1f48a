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
        public List<? extends Entity> entities = new ArrayList<>();
        public float delay;
        public float interval;
        // The space kept around the focused entity by the focus mark
        public float marginX;
        public float marginY;
        // Entities of the path left out at its start and at its end
        public int startOffset;
        public int endOffset;
        // The space between the focused entity and its frame, and the frame's line width
        public float padding;
        public float thickness;
    }

    public TvFocusConfig focusConfig;

    /**
     * A focus path with the seconds the focus mark takes to move to a step.
     */
    public static class FocusConfig extends TvFocusConfig {
        public float duration;
        /** The seconds a drag made with the confirm key takes, and the wait before it starts. */
        public float moveDuration;
        public float moveDelay;
    }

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

    // Whether the first key focuses the first entity by itself
    private boolean autoFocus = true;

    // The mark (e.g. a frame) that follows the focused entity, when the game gives one
    private Entity focusMark;
    private com.obmebex.gdx.entity.follow.EntityFollower markFollower;

    /**
     * Whether the first key focuses the first entity by itself (the default); when off, the focus
     * moves only where the game puts it (focus).
     */
    public void setAutoFocus(boolean autoFocus) {
        this.autoFocus = autoFocus;
    }

    /**
     * A mark that follows the focused entity (through createFollower).
     */
    public void setFocusMark(Entity mark) {
        this.focusMark = mark;
    }

    /**
     * The follower that keeps the focus mark on the entity: by default on its centre.
     */
    public com.obmebex.gdx.entity.follow.EntityFollower createFollower(Entity entity) {
        return new com.obmebex.gdx.entity.follow.EntityFollower(entity, com.obmebex.gdx.entity.EntityAccessor.CENTER_XY);
    }

    /**
     * The point of the entity the confirm key presses: by default its centre.
     */
    public com.badlogic.gdx.math.Vector2 getFocusPosition(Entity entity) {
        return entity.getAnchorPosition();
    }

    /** Moves the focus to the entity (setFocus). */
    public void focus(Entity entity) {
        setFocus(entity);
    }

    /** Stops taking keys until activated again. */
    public void deactivate() {
        setActive(false);
    }

    @Override
    public boolean keyDown(int keycode) {
        if (isActive() && !isLocked() && !isPaused() && !isFinished() && handleKey()) {
            return true;
        }
        return super.keyDown(keycode);
    }

    /**
     * A key has come, before the arrows and the confirm key act: the first key focuses the first
     * entity by itself (see setAutoFocus). True when the key was used so.
     */
    public boolean handleKey() {
        return !focusStarted && autoFocus && onAutoFocus();
    }

    /**
     * Shows the focus mark, when there is one, at a point of the world.
     */
    public void showCursorAt(com.badlogic.gdx.math.Vector2 point) {
        if (focusMark != null) {
            focusMark.setCenterPosition(point);
            focusMark.setVisible(true);
        }
    }

    /** The focused entity (as getFocusedEntity), for the managers that act on it. */
    protected Entity focusedEntity;

    @Override
    public void setFocus(Entity entity) {
        super.setFocus(entity);
        focusedEntity = getFocusedEntity();
        if (entity != lastPressed) {
            lastPressed = null;
        }
        if (entity != null) {
            focusStarted = true;
        }
        if (focusMark != null) {
            if (markFollower != null) {
                focusMark.removeComponent(markFollower);
            }
            markFollower = entity != null ? createFollower(entity) : null;
            if (markFollower != null) {
                focusMark.addComponent(markFollower);
            }
            focusMark.setVisible(entity != null);
        }
    }

    /**
     * Takes the focus away: no entity is focused.
     */
    public void clearFocus() {
        setFocus(null);
    }

    /**
     * Focuses the first focusable entity (or first step of the focus order); true when the focus
     * was set.
     */
    public boolean onAutoFocus() {
        Entity first;
        if (focusOrder == null && focusConfig != null && !focusConfig.entities.isEmpty()) {
            focusOrder = new FocusOrder();
            focusOrder.entities.addAll(focusConfig.entities);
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
        // A press of the confirm key: it goes down and comes up
        boolean down = onKeyDown();
        boolean up = onKeyUp();
        return down || up;
    }

    // Whether the confirm key is down (a further key-down is the key held)
    private boolean confirmDown;

    /** The confirm key went down: a first press (onPress), or the key held (update). */
    public boolean onKeyDown() {
        if (confirmDown) {
            return update();
        }
        confirmDown = true;
        return onPress();
    }

    /** The confirm key is pressed (onConfirm); games take the press over. */
    public boolean onPress() {
        return onConfirm();
    }

    /** The confirm key is held down; by default it acts as pressed again. */
    public boolean update() {
        return onConfirm();
    }

    /** The focus stays where it is until unlockFocus (lock). */
    public void lockFocus() {
        lock();
    }

    public void unlockFocus() {
        unlock();
    }

    /** The focus mark shows again on the focused entity. */
    public void showFocus() {
        if (focusMark != null) {
            focusMark.setVisible(focusedEntity != null);
        }
    }

    /** The focus mark hides (the focus stays). */
    public void hideFocus() {
        if (focusMark != null) {
            focusMark.setVisible(false);
        }
    }

    /** The confirm key: the focused entity is selected (onSelect); games take the key over. */
    public boolean onConfirm() {
        return onSelect();
    }

    /** The confirm key came up; handled when an entity has the focus. */
    public boolean onKeyUp() {
        confirmDown = false;
        return focusedEntity != null;
    }

    /** Selects the focused entity (onSelect(entity)); true when one could be selected. */
    public boolean onSelect() {
        if (!isFocusable(selectedEntity)) {
            return false;
        }
        onSelect(selectedEntity);
        return true;
    }

    /**
     * Selects the entity: a press and a release at its focus position go to its touch
     * listeners, as a finger would give them.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void onSelect(Entity entity) {
        com.badlogic.gdx.math.Vector2 point = getFocusPosition(entity);
        for (engine.framework.base.component.Component<?> component : new ArrayList<>(entity.getComponents())) {
            if (component instanceof engine.framework.base.touch.handler.TouchListener) {
                engine.framework.base.touch.handler.TouchListener listener = (engine.framework.base.touch.handler.TouchListener) component;
                listener.dispatch(entity, engine.framework.base.touch.handler.TouchListener.TOUCH_DOWN, point.x, point.y, point.x, point.y);
                listener.dispatch(entity, engine.framework.base.touch.handler.TouchListener.TOUCH_UP, point.x, point.y, point.x, point.y);
            }
        }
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

    /**
     * Puts the focus back on a focusable entity after the entities changed, as refreshFocus.
     */
    public void refresh() {
        refreshFocus();
    }


    /**
     * The entities a hint points the child to, in order.
     */
    public static class HintConfig {
        public List<? extends Entity> entities = new ArrayList<>();
    }

    /** What the hint points to; none until a game sets it. */
    public HintConfig hintConfig;

    /** Seconds without a key before the hint shows. */
    public static final float HINT_DELAY = 8f;

    private engine.framework.base.action.task.CancellableTask hintTask;

    /**
     * Whether this manager shows a hint after a while without keys: when it has a hint config.
     */
    public boolean isHintEnabled() {
        return hintConfig != null && !hintConfig.entities.isEmpty();
    }

    /**
     * Shows the hint: the focus goes to the first entity of the hint config that can take it.
     */
    public void showHint() {
        if (hintConfig == null) {
            return;
        }
        for (Entity entity : hintConfig.entities) {
            if (isFocusable(entity)) {
                setFocus(entity);
                return;
            }
        }
    }

    /**
     * Takes the hint away; the focus hint leaves nothing to take away, games that draw one do.
     */
    public void hideHint() {
        if (hintTask != null) {
            hintTask.cancel();
            hintTask = null;
        }
    }

    /**
     * Starts the wait for the hint again: it goes away and shows after HINT_DELAY seconds.
     */
    public void resetHintTimer() {
        hideHint();
        if (isHintEnabled() && world instanceof com.obmebex.gdx.jade.JadeWorld) {
            hintTask = ((com.obmebex.gdx.jade.JadeWorld<?, ?>) world).schedule(this::showHint, HINT_DELAY);
        }
    }

    /**
     * The back key, as onBack.
     */
    public boolean onCancel() {
        return onBack();
    }

    /**
     * Takes up the focused entity: it gets a press and a release, as a finger would give it.
     */
    public boolean pickFocused() {
        return click(getFocusedEntity());
    }

    /**
     * How the focus looks on a TV round: the space kept around the focused entity.
     */
    public static class Config {
        public float padding;
    }

    /** The focus settings of the round (TV launches). */
    public Config config;

    // The area of the world the focus may be in, when the game limits it
    private com.badlogic.gdx.math.Rectangle bounds;

    /** Limits the focus to entities whose centre lies in the area. */
    public void setBounds(com.badlogic.gdx.math.Rectangle bounds) {
        this.bounds = bounds;
    }

    @Override
    protected boolean isFocusable(Entity entity) {
        return super.isFocusable(entity)
                && (bounds == null || bounds.contains(entity.getCenterX(), entity.getCenterY()));
    }

    /**
     * Starts the focus afresh: no entity is focused, and the next key focuses the first one again
     * (see setAutoFocus).
     */
    public void resetFocus() {
        clearFocus();
        focusStarted = false;
    }

    /**
     * The manager stops hearing the remote and lets its entities go (dispose).
     */
    public void detach() {
        dispose();
    }

    // Whether the focus walks over the world's entities that take touches (setGlobal)
    private boolean global;
    // Whether the confirm key may press the same entity again before the focus moves
    private boolean repeatEnabled = true;
    private Entity lastPressed;

    /**
     * A global manager, handed no entities, moves the focus over the world's entities that take
     * touches (a touch listener of their own), found at the first key.
     */
    public void setGlobal(boolean global) {
        this.global = global;
    }

    /**
     * Off: the confirm key presses an entity once; it presses it again only after the focus has
     * been on another one.
     */
    public void setRepeatEnabled(boolean repeatEnabled) {
        this.repeatEnabled = repeatEnabled;
    }

    @Override
    protected Entity firstFocusable() {
        if (global && entities.isEmpty()) {
            for (Entity entity : world.getContent().getEntities()) {
                for (Object component : entity.getComponents()) {
                    if (component instanceof engine.framework.base.touch.handler.TouchListener) {
                        entities.add(entity);
                        break;
                    }
                }
            }
        }
        return super.firstFocusable();
    }

    @Override
    protected boolean click(Entity entity) {
        if (!repeatEnabled && entity != null && entity == lastPressed) {
            return true;
        }
        lastPressed = entity;
        return super.click(entity);
    }

    /**
     * Room around each focused entity's mark, as a share of its size (x, y).
     */
    public void setMargin(float x, float y) {
        if (focusConfig == null) {
            focusConfig = new TvFocusConfig();
        }
        focusConfig.marginX = x;
        focusConfig.marginY = y;
    }

    /**
     * The entities the focus moves between, in order (setEntities).
     */
    public void setCandidates(java.util.List<? extends Entity> candidates) {
        setEntities(candidates);
    }

    /**
     * What picks the focused entity: the manager itself (delay holds it back).
     */
    public TvEntityManager getSelector() {
        return this;
    }

    /**
     * Takes no keys for the milliseconds (while what the keys act on comes on screen).
     */
    public void delay(int millis) {
        pause();
        world.runLater(this::resume, millis / 1000f);
    }

    /** The world this manager serves (world). */
    protected final Scene parent = world;

    /** The direction codes that onNavigate hands on: left, right, down, up. */
    public static final int NAVIGATE_LEFT = 101;
    public static final int NAVIGATE_RIGHT = 102;
    public static final int NAVIGATE_DOWN = 103;
    public static final int NAVIGATE_UP = 104;

    /** Sets the manager up once its world holds what it focuses: it starts afresh (initialize). */
    public void setup() {
        initialize();
    }

    public void addFocusableEntities(Entity[] list) {
        addEntities(list);
    }

    public void setFocusedEntity(Entity entity) {
        setFocus(entity);
    }

    /** The mark that shows the focus, when the game gave one (setFocusMark). */
    public Entity getIndicator() {
        return focusMark;
    }

    /** An arrow key as a direction code (NAVIGATE_*): by default the focus moves that way. */
    public boolean onNavigate(int direction) {
        switch (direction) {
            case NAVIGATE_LEFT:
                return moveFocus(-1, 0);
            case NAVIGATE_RIGHT:
                return moveFocus(1, 0);
            case NAVIGATE_DOWN:
                return moveFocus(0, 1);
            default:
                return moveFocus(0, -1);
        }
    }

    @Override
    public boolean onLeft() {
        return onNavigate(NAVIGATE_LEFT);
    }

    @Override
    public boolean onRight() {
        return onNavigate(NAVIGATE_RIGHT);
    }

    @Override
    public boolean onDown() {
        return onNavigate(NAVIGATE_DOWN);
    }

    @Override
    public boolean onUp() {
        return onNavigate(NAVIGATE_UP);
    }

    /** The confirm key by its code (onConfirm). */
    public boolean onConfirm(int keycode) {
        return onConfirm();
    }

    /** The mark that frames the focused entity (getIndicator). */
    public Entity getFocusFrame() {
        return focusMark;
    }

    /** Hides the frame of the focus while the focus stays (hideFocus). */
    public void hideFocusFrame() {
        hideFocus();
    }

    /** Moves the focus to the first entity of the list that takes it. */
    public void focusFirst() {
        for (Entity entity : getEntities()) {
            if (isFocusable(entity)) {
                focus(entity);
                return;
            }
        }
    }
}
