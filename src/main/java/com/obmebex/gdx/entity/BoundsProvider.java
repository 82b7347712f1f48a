/*
 * Supplies fixed bounds for an entity in place of its live position and size (Entity.setBounds).
 */
package com.obmebex.gdx.entity;

import com.badlogic.gdx.math.Rectangle;

import engine.framework.base.function.Provider;

public class BoundsProvider implements Provider<Rectangle> {

    private final Rectangle bounds;

    /** Copies the rectangle, so later changes to it do not move the bounds. */
    public BoundsProvider(Rectangle bounds) {
        this.bounds = new Rectangle(bounds);
    }

    @Override
    public Rectangle get() {
        return bounds;
    }
}
