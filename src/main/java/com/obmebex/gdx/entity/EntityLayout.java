/*
 * Dresses a picture or a label that an entity draws over itself like the entity: the parts named
 * by the transform flags (POSITION, SCALE, ROTATION) and the colour flag ALPHA follow the
 * entity. The position puts the picture's anchor point on the entity's, by gravity (the Entity
 * constants; CENTER when none is given). Callers then fine-tune the position.
 */
package com.obmebex.gdx.entity;

import com.badlogic.gdx.graphics.g2d.Sprite;

public final class EntityLayout {

    public static final int POSITION = 1;
    public static final int SCALE = 2;
    public static final int ROTATION = 4;

    public static final int ALPHA = 2;

    private EntityLayout() {
    }

    public static void layout(Entity entity, Sprite sprite, int transform, int colour) {
        layoutWithGravity(entity, sprite, Entity.CENTER, transform, colour);
    }

    public static void layoutWithGravity(Entity entity, Sprite sprite, int gravity, int transform, int colour) {
        if ((transform & POSITION) != 0) {
            sprite.setPosition(entity.getX() + LayoutUtil.offsetX(gravity, entity.getWidth()) - LayoutUtil.offsetX(gravity, sprite.getWidth()),
                    entity.getY() + LayoutUtil.offsetY(gravity, entity.getHeight()) - LayoutUtil.offsetY(gravity, sprite.getHeight()));
        }
        if ((transform & SCALE) != 0) {
            sprite.setScale(entity.getScaleX(), entity.getScaleY());
        }
        if ((transform & ROTATION) != 0) {
            sprite.setRotation(entity.getRotation());
        }
        if ((colour & ALPHA) != 0) {
            sprite.setAlpha(entity.getAlpha());
        }
    }

    /**
     * The same for a label the entity draws.
     */
    public static void layoutLabel(Entity entity, Entity label, int transform, int colour) {
        if ((transform & POSITION) != 0) {
            label.setPosition(entity.getX() + (entity.getWidth() - label.getWidth()) / 2,
                    entity.getY() + (entity.getHeight() - label.getHeight()) / 2);
        }
        if ((transform & SCALE) != 0) {
            label.setScale(entity.getScaleX(), entity.getScaleY());
        }
        if ((transform & ROTATION) != 0) {
            label.setRotation(entity.getRotation());
        }
        if ((colour & ALPHA) != 0) {
            label.setAlpha(entity.getAlpha());
        }
    }
}
