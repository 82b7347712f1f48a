/*
 * Keeps an entity attached to a target: every frame, each value named by the flags (EntityAccessor
 * tween types, e.g. Y) is set to the target's value plus the offset, so the entity follows the
 * target's moves and tweens. Given to the entity with addTween.
 */
package com.obmebex.gdx.entity.tween;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.Updater;

public class AttachTweener implements Updater<Entity> {

    private static final EntityAccessor ACCESSOR = new EntityAccessor();

    private final Entity target;
    private int[] flags = {EntityAccessor.XY};
    private final Vector2 offset = new Vector2();
    private final float[] targetValues = new float[4];

    public AttachTweener(Entity target) {
        this.target = target;
    }

    public AttachTweener withFlags(int[] flags) {
        this.flags = flags;
        return this;
    }

    /**
     * The entity's distance from the target (x for horizontal values, y for vertical ones).
     */
    public AttachTweener withOffset(Vector2 offset) {
        this.offset.set(offset);
        return this;
    }

    @Override
    public void update(Entity entity, float delta) {
        for (int flag : flags) {
            int count = ACCESSOR.getValues(target, flag, targetValues);
            if (count == 2) {
                targetValues[0] += offset.x;
                targetValues[1] += offset.y;
            } else if (count == 1) {
                targetValues[0] += isVertical(flag) ? offset.y : offset.x;
            }
            ACCESSOR.setValues(entity, flag, targetValues);
        }
    }

    private static boolean isVertical(int flag) {
        return flag == EntityAccessor.Y || flag == EntityAccessor.CENTER_Y || flag == EntityAccessor.BOTTOM_Y;
    }
}
