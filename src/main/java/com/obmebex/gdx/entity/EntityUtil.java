/*
 * Copies the state of one entity to another, for an entity that takes the place of another (a
 * template in the scene, a skeleton that plays where a picture stood).
 */
package com.obmebex.gdx.entity;

public final class EntityUtil {

    /** The position (x, y). */
    public static final int POSITION = 1;
    /** The size. */
    public static final int SIZE = 2;
    /** Scale and rotation. */
    public static final int TRANSFORM = 4;
    /** The z order and the visibility. */
    public static final int ORDER = 8;

    private EntityUtil() {
    }

    /**
     * Copies the attributes that the flags name (POSITION | SIZE | TRANSFORM | ORDER) from one
     * entity to another.
     */
    public static void copyAttributes(Entity from, Entity to, int flags) {
        if ((flags & POSITION) != 0) {
            copyPosition(from, to);
        }
        if ((flags & SIZE) != 0) {
            to.setSize(from.getWidth(), from.getHeight());
        }
        if ((flags & TRANSFORM) != 0) {
            to.setScale(from.getScaleX(), from.getScaleY());
            to.setRotation(from.getRotation());
        }
        if ((flags & ORDER) != 0) {
            to.setZOrder(from.getZOrder());
            to.setVisible(from.isVisible());
        }
    }

    /** Puts the entity where the other stands. */
    public static void copyPosition(Entity from, Entity to) {
        to.setPosition(from.getX(), from.getY());
    }
}
