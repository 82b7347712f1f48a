/*
 * Where the TV focus indicator points on a focused thing (an anchor, as fractions of its size,
 * and an offset), and the arrow directions from which the focus may reach it: angles in degrees,
 * 0 right, 90 up, 180 left, 270 down; with none, every direction.
 */
package com.obmebex.gdx.entity.focus;

import com.badlogic.gdx.math.Vector2;

public abstract class FocusArea {

    private int[] directions = new int[0];
    protected final Vector2 offset = new Vector2();
    protected float anchorX = 0.5f;
    protected float anchorY = 0.5f;

    public FocusArea setDirections(int[] directions) {
        this.directions = directions;
        return this;
    }

    public FocusArea setOffset(float x, float y) {
        offset.set(x, y);
        return this;
    }

    public FocusArea setAnchor(float x, float y) {
        anchorX = x;
        anchorY = y;
        return this;
    }

    /**
     * The point of the world where the indicator's anchor goes.
     */
    public abstract Vector2 getPoint();

    /**
     * Whether an arrow towards the angle (degrees) may bring the focus here: it lies less than a
     * right angle from one of the directions.
     */
    public boolean accepts(float angle) {
        if (directions.length == 0) {
            return true;
        }
        for (int direction : directions) {
            float difference = Math.abs(((angle - direction) % 360 + 540) % 360 - 180);
            if (difference < 90) {
                return true;
            }
        }
        return false;
    }
}
