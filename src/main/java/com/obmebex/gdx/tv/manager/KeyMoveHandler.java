/*
 * Moves an entity with the remote's arrows, as a finger would drag it: each arrow takes it a step
 * towards the key's direction (getTargetPosition gives where it goes), kept inside the bounds when
 * set, and the move is passed to the entity's touch listeners as a drag.
 */
package com.obmebex.gdx.tv.manager;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.Scene;

import engine.framework.base.component.Component;
import engine.framework.base.touch.handler.TouchListener;

import java.util.ArrayList;

public class KeyMoveHandler extends BaseTVIM {

    /** Length of one step at a move speed of 1. */
    public static final float BASE_STEP = 20;

    private final Entity entity;
    protected float stepLength = BASE_STEP;
    private Rectangle bounds;

    public KeyMoveHandler(Scene world, Entity entity) {
        super(world);
        this.entity = entity;
    }

    /** x: steps are that many times the base step. */
    public void setMoveSpeed(Vector2 speed) {
        this.stepLength = BASE_STEP * speed.x;
    }

    public void setBounds(Rectangle bounds) {
        this.bounds = new Rectangle(bounds);
    }

    public void setEnabled(boolean enabled) {
        setActive(enabled);
    }

    /** The screen angle in degrees of an arrow key (y grows downwards): right 0, down 90. */
    public float getDirectionAngle(int keyCode) {
        switch (keyCode) {
            case Input.Keys.DPAD_DOWN:
                return 90;
            case Input.Keys.DPAD_LEFT:
                return 180;
            case Input.Keys.DPAD_UP:
                return 270;
            default:
                return 0;
        }
    }

    /** Where the entity goes for the key: a step along the key's direction. */
    public Vector2 getTargetPosition(Entity target, int keyCode) {
        float angle = getDirectionAngle(keyCode);
        return target.getPosition().add(stepLength * MathUtils.cosDeg(angle), stepLength * MathUtils.sinDeg(angle));
    }

    @Override
    public boolean onUp() {
        return move(Input.Keys.DPAD_UP);
    }

    @Override
    public boolean onDown() {
        return move(Input.Keys.DPAD_DOWN);
    }

    @Override
    public boolean onLeft() {
        return move(Input.Keys.DPAD_LEFT);
    }

    @Override
    public boolean onRight() {
        return move(Input.Keys.DPAD_RIGHT);
    }

    @Override
    public boolean onEnterKey() {
        return false;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private boolean move(int keyCode) {
        Vector2 to = getTargetPosition(entity, keyCode);
        if (bounds != null) {
            to.set(MathUtils.clamp(to.x, bounds.x, bounds.x + bounds.width),
                    MathUtils.clamp(to.y, bounds.y, bounds.y + bounds.height));
        }
        float fromX = entity.getCenterX();
        float fromY = entity.getCenterY();
        float toX = fromX + to.x - entity.getX();
        float toY = fromY + to.y - entity.getY();
        for (Component<?> component : new ArrayList<>(entity.getComponents())) {
            if (component instanceof TouchListener) {
                TouchListener listener = (TouchListener) component;
                listener.dispatch(entity, TouchListener.TOUCH_DOWN, fromX, fromY, fromX, fromY);
                listener.dispatch(entity, TouchListener.TOUCH_DRAG, toX, toY, toX, toY);
                listener.dispatch(entity, TouchListener.TOUCH_UP, toX, toY, toX, toY);
            }
        }
        entity.setPosition(to.x, to.y);
        return true;
    }
}
