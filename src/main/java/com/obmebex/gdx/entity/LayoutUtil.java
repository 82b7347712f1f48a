/*
 * Places one entity against another by gravity (the Entity constants): the entity's anchor point
 * is put on the target's anchor point, each a corner, an edge middle or the centre. A gravity part
 * that names no side centres on that axis.
 */
package com.obmebex.gdx.entity;

public final class LayoutUtil {

    private LayoutUtil() {
    }

    /**
     * gravities[0] is the anchor on the target, gravities[1] (or gravities[0]) the anchor on the
     * entity.
     */
    public static void align(Entity target, Entity entity, int[] gravities) {
        int targetGravity = gravities[0];
        int entityGravity = gravities.length > 1 ? gravities[1] : gravities[0];
        float x = target.getX() + offsetX(targetGravity, target.getWidth()) - offsetX(entityGravity, entity.getWidth());
        float y = target.getY() + offsetY(targetGravity, target.getHeight()) - offsetY(entityGravity, entity.getHeight());
        entity.setPosition(x, y);
    }

    static float offsetX(int gravity, float width) {
        switch (gravity & 7) {
            case Entity.LEFT:
                return 0;
            case Entity.RIGHT:
                return width;
            default:
                return width / 2;
        }
    }

    static float offsetY(int gravity, float height) {
        switch (gravity & 112) {
            case Entity.TOP:
                return 0;
            case Entity.BOTTOM:
                return height;
            default:
                return height / 2;
        }
    }
}
