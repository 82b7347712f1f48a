/*
 * The games' TV input manager: the world's touchable entities take the focus (focusEntity; the
 * arrows move it to the nearest one in their direction), and the confirm key presses the focused
 * entity as a finger would, down (onConfirmDown) and up (onConfirmUp). An entity with the property
 * DRAG_TARGET (a point of the world) is dragged there between the two: after the focus config's
 * moveDelay, over its moveDuration. Each key press reaches onKeyDown and onKeyUp; a key pressed
 * again at once (a remote repeats a held key) reaches onKeyLongPress instead.
 */
package com.obmebex.ai.english.framework.tv.manager;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.TimeUtils;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.tv.manager.DefaultTvEntityManager;

import engine.framework.base.component.Component;
import engine.framework.base.touch.handler.TouchListener;

import java.util.ArrayList;
import java.util.List;

public class AiTvEntityManager extends DefaultTvEntityManager {

    /** The property of an entity that the confirm key drags to a point of the world. */
    public static final String DRAG_TARGET = "drag_entities_to_one_position";

    /** A press of the same key sooner than this (milliseconds) is the repeat of a held key. */
    private static final long REPEAT_MILLIS = 400;

    /** Steps per second of a drag made with the confirm key. */
    private static final int DRAG_STEPS_PER_SECOND = 30;

    private final JadeWorld<?, ?> jadeWorld;

    /** The focused entity. */
    protected Entity focusEntity;

    // The entity the confirm key went down on
    private Entity pressedEntity;

    private int lastKey = -1;
    private long lastKeyTime;

    public AiTvEntityManager(JadeWorld<?, ?> world) {
        super(world);
        this.jadeWorld = world;
        setCycleMode(CycleMode.Closest);
    }

    @Override
    public boolean keyDown(int keycode) {
        if (!isActive() || isLocked() || isPaused() || isFinished()) {
            return false;
        }
        refreshEntities();
        long now = TimeUtils.millis();
        boolean repeat = keycode == lastKey && now - lastKeyTime < REPEAT_MILLIS;
        lastKey = keycode;
        lastKeyTime = now;
        if (repeat) {
            return onKeyLongPress(keycode);
        }
        boolean down = onKeyDown(keycode);
        boolean up = onKeyUp(keycode);
        return down || up;
    }

    /**
     * A key went down: the arrows move the focus, the confirm key presses the focused entity.
     */
    public boolean onKeyDown(int id) {
        if (isConfirm(id)) {
            return onConfirmDown();
        }
        return super.keyDown(id);
    }

    /**
     * A key came up: the confirm key lets go of the entity it pressed.
     */
    public boolean onKeyUp(int id) {
        return isConfirm(id) && onConfirmUp();
    }

    /**
     * A held key repeats: the arrows go on moving the focus.
     */
    public boolean onKeyLongPress(int id) {
        return !isConfirm(id) && super.keyDown(id);
    }

    /**
     * The confirm key went down on the focused entity: it is pressed at its focus point.
     */
    public boolean onConfirmDown() {
        if (focusEntity == null || !isFocusable(focusEntity)) {
            return false;
        }
        pressedEntity = focusEntity;
        dispatch(pressedEntity, TouchListener.TOUCH_DOWN, getFocusPosition(pressedEntity));
        return true;
    }

    /**
     * The confirm key came up: the pressed entity is let go where it is, or first dragged to its
     * DRAG_TARGET.
     */
    public boolean onConfirmUp() {
        final Entity entity = pressedEntity;
        if (entity == null) {
            return false;
        }
        pressedEntity = null;
        final Vector2 from = getFocusPosition(entity);
        Object target = entity.getProperty(DRAG_TARGET);
        if (!(target instanceof Vector2)) {
            dispatch(entity, TouchListener.TOUCH_UP, from);
            return true;
        }
        final Vector2 to = ((Vector2) target).cpy();
        float delay = 0;
        float duration = 0;
        if (focusConfig instanceof FocusConfig) {
            delay = ((FocusConfig) focusConfig).moveDelay;
            duration = ((FocusConfig) focusConfig).moveDuration;
        }
        int steps = Math.max(1, (int) (duration * DRAG_STEPS_PER_SECOND));
        for (int i = 1; i <= steps; i++) {
            final Vector2 point = from.cpy().lerp(to, i / (float) steps);
            jadeWorld.runDelayed(() -> dispatch(entity, TouchListener.TOUCH_DRAG, point), delay + duration * i / steps);
        }
        jadeWorld.runDelayed(() -> dispatch(entity, TouchListener.TOUCH_UP, to), delay + duration);
        return true;
    }

    @Override
    public void setFocus(Entity entity) {
        super.setFocus(entity);
        focusEntity = getFocusedEntity();
    }

    private static boolean isConfirm(int keycode) {
        return keycode == Input.Keys.DPAD_CENTER || keycode == Input.Keys.ENTER
                || keycode == Input.Keys.NUMPAD_ENTER || keycode == Input.Keys.BUTTON_A;
    }

    /**
     * The entities that can take the focus: the world's entities that hear touches.
     */
    private void refreshEntities() {
        List<Entity> touchables = new ArrayList<>();
        for (Entity entity : jadeWorld.getEntities()) {
            for (Component<?> component : entity.getComponents()) {
                if (component instanceof TouchListener) {
                    touchables.add(entity);
                    break;
                }
            }
        }
        setEntities(touchables);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void dispatch(Entity entity, int type, Vector2 point) {
        for (Component<?> component : new ArrayList<>(entity.getComponents())) {
            if (component instanceof TouchListener) {
                ((TouchListener) component).dispatch(entity, type, point.x, point.y, point.x, point.y);
            }
        }
    }
}
