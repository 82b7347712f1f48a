/*
 * Keeps an entity on a slot of a Spine skeleton: each frame the entity's centre goes to the world
 * position of the slot's bone.
 */
package com.obmebex.gdx.entity.follow;

import com.esotericsoftware.spine.Slot;
import com.obmebex.gdx.entity.Entity;

public class SlotFollower extends EntityFollower {

    public SlotFollower(Slot slot) {
        super(slot);
    }

    @Override
    public void follow(Entity entity) {
        Slot slot = getTarget();
        entity.setCenter(slot.getSkeleton().getX() + slot.getBone().getWorldX(), slot.getSkeleton().getY() + slot.getBone().getWorldY());
    }
}
