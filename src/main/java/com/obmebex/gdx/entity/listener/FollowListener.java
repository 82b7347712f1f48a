/*
 * Keeps an entity on another: every frame the entity's centre is put on the other's centre.
 */
package com.obmebex.gdx.entity.listener;

import com.obmebex.gdx.entity.Entity;

public class FollowListener implements EntityListener {

    private final Entity target;

    public FollowListener(Entity target) {
        this.target = target;
    }

    public Entity getTarget() {
        return target;
    }

    @Override
    public void apply(Entity entity) {
        entity.setCenter(target.getCenterX(), target.getCenterY());
    }
}
