/*
 * A dot of the test screens: it takes over a sprite's picture and place, and can be moved by the
 * point of its centre.
 */
package com.obmebex.ai.english.framework.test;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;

public class TestDotEntity extends SpriteEntity {

    public TestDotEntity(SpriteEntity sprite) {
        super(sprite.getTextureRegion());
        setPosition(sprite.getX(), sprite.getY());
        setZOrder(sprite.getZOrder());
    }

    public void setAlignedPosition(Vector2 center) {
        setAlignedPosition(center.x, center.y);
    }

    /**
     * Places the dot in the frame of a parent drawn at an absolute position and scale: its own
     * position is scaled about the origin and moved by the parent's position.
     */
    public void setTransform(Entity parent, float parentAbsoluteX, float parentAbsoluteY, float parentAbsoluteScaleX,
                             float parentAbsoluteScaleY, float originX, float originY) {
        setPosition(parentAbsoluteX + originX + (getX() - originX) * parentAbsoluteScaleX,
                parentAbsoluteY + originY + (getY() - originY) * parentAbsoluteScaleY);
    }
}
