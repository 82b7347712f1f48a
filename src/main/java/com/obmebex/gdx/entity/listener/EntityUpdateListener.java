/*
 * A component that follows an entity from frame to frame: attached to any entity (addComponent),
 * it is told of every update with the entity it was made for.
 */
package com.obmebex.gdx.entity.listener;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.Updater;

import engine.framework.base.component.Component;

public abstract class EntityUpdateListener implements Component<Entity>, Updater<Entity> {

    private final Entity entity;

    public EntityUpdateListener(Entity entity) {
        this.entity = entity;
    }

    public Entity getEntity() {
        return entity;
    }

    @Override
    public void update(Entity owner, float delta) {
        onUpdate(entity);
    }

    public abstract void onUpdate(Entity entity);
}
