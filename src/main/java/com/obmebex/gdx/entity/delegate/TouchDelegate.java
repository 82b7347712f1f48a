/*
 * Lets an entity stand in for another one: every touch on the entity is handed to the target's
 * touch listeners as if the target had been touched, and each frame the entity copies the
 * target's values for the given tween types (see EntityFollower), so that it also looks like part
 * of the target, for example growing and hiding with it.
 */
package com.obmebex.gdx.entity.delegate;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.Updater;
import com.obmebex.gdx.entity.follow.EntityFollower;

import engine.framework.base.component.Component;
import engine.framework.base.touch.handler.TouchListener;

public class TouchDelegate extends TouchListener<Entity> implements Updater<Entity> {

    private final Entity target;
    private final EntityFollower follower;

    public TouchDelegate(Entity target, int... followedTypes) {
        this.target = target;
        this.follower = new EntityFollower(target, followedTypes);
    }

    public Entity getTarget() {
        return target;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void onTouchEvent(Entity entity, int type, float x, float y, float screenX, float screenY) {
        if (!target.isEnabled()) {
            return;
        }
        for (Component<?> component : target.getComponents()) {
            if (component instanceof TouchListener && component != this) {
                ((TouchListener) component).dispatch(target, type, x, y, screenX, screenY);
            }
        }
    }

    /**
     * A drag is the target's listeners' to take: one that none of them follows scrolls what holds
     * the entity (a gallery's tile).
     */
    @Override
    public boolean takesDrags() {
        for (Component<?> component : target.getComponents()) {
            if (component instanceof TouchListener && component != this && ((TouchListener<?>) component).takesDrags()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void update(Entity entity, float delta) {
        follower.follow(entity);
    }
}
