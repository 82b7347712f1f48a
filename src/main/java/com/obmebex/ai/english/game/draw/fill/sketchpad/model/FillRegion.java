/*
 * One part of the sketchpad picture to colour: the slot that shows it, the colour it takes, the
 * point where it is tapped, and whether it has been filled.
 */
package com.obmebex.ai.english.game.draw.fill.sketchpad.model;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;

public class FillRegion {

    private final String slotName;
    private final Color color;
    private final Vector2 point;
    private boolean filled;

    public FillRegion(String slotName, Color color, Vector2 point) {
        this.slotName = slotName;
        this.color = color;
        this.point = point;
    }

    public String getSlotName() {
        return slotName;
    }

    public Color getColor() {
        return color;
    }

    public Vector2 getPoint() {
        return point;
    }

    public boolean isFilled() {
        return filled;
    }

    public void setFilled(boolean filled) {
        this.filled = filled;
    }
}
