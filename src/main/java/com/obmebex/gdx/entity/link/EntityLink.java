/*
 * Links an entity to a bone of a Spine skeleton: added to the entity as a listener, it runs
 * update(entity) at the start of each of the entity's updates, where a subclass puts the entity
 * on the bone. Removed with the entity's other listeners (Entity.clearActions).
 */
package com.obmebex.gdx.entity.link;

import com.esotericsoftware.spine.Bone;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.listener.EntityListener;

public abstract class EntityLink implements EntityListener {

    protected final Bone bone;

    public EntityLink(Bone bone) {
        this.bone = bone;
    }

    /** Puts the entity where the link wants it this frame. */
    public abstract void update(Entity e);

    @Override
    public void apply(Entity entity) {
        update(entity);
    }
}
