/*
 * Treats several entities as one. The set's bounds enclose its members (updateBounds recomputes
 * them), and moving the set moves every member by the same amount, so tweens and alignment
 * helpers work on the whole group. Visibility, alpha, enabled state and z order are handed to the
 * members, and scale and rotation are applied to each member around the set's origin. The members
 * stay in whatever container holds them; the set draws nothing itself.
 */
package com.obmebex.gdx.entity;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.game.Scene;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EntitySet extends Entity {

    protected final List<Entity> members = new CopyOnWriteArrayList<>();
    private final transient Rectangle union = new Rectangle();

    public EntitySet(Entity... entities) {
        super();
        add(entities);
    }

    public EntitySet(Collection<? extends Entity> entities) {
        super();
        addAll(entities);
    }

    /**
     * Adds the entities that are not members yet and grows the bounds around them.
     */
    public EntitySet add(Entity... entities) {
        for (Entity entity : entities) {
            if (entity != null && entity != this && !members.contains(entity)) {
                members.add(entity);
            }
        }
        updateBounds();
        return this;
    }

    public EntitySet addAll(Collection<? extends Entity> entities) {
        return add(entities.toArray(new Entity[0]));
    }

    public EntitySet addAll(Entity[] entities) {
        return add(entities);
    }

    /**
     * The members (getMembers); get one of them by index.
     */
    public List<Entity> getEntities() {
        return getMembers();
    }

    public Entity get(int index) {
        return getMembers().get(index);
    }

    public EntitySet addEntity(Entity entity) {
        return add(entity);
    }

    public boolean remove(Entity entity) {
        boolean removed = members.remove(entity);
        if (removed) {
            updateBounds();
        }
        return removed;
    }

    public void clear() {
        members.clear();
        updateBounds();
    }

    public boolean contains(Entity entity) {
        return members.contains(entity);
    }

    public List<Entity> getMembers() {
        return members;
    }

    /**
     * The set's own scene, or else the scene of its first member (a set is rarely added to a
     * scene itself), so tweens on the set run where its members are.
     */
    @Override
    public <T extends Scene> T getScene() {
        if (scene == null && !members.isEmpty()) {
            return members.get(0).getScene();
        }
        return super.getScene();
    }

    public int size() {
        return members.size();
    }

    /**
     * A set is rarely in a container, so nothing would run its updaters: the first one puts the
     * set into its members' scene, which then updates it every frame (it still draws nothing).
     */
    @Override
    public <T extends Entity> void addUpdater(Updater<T> updater) {
        super.addUpdater(updater);
        Scene scene = getScene();
        if (getParent() == null && scene != null) {
            scene.addEntity(this);
        }
    }

    /**
     * Sets the bounds to the smallest rectangle around the members' bounds, without moving them.
     */
    public void layoutChildren() {
        updateBounds();
    }

    /**
     * The group's bounds again over its current members (updateBounds).
     */
    public void updateBounds() {
        if (members.isEmpty()) {
            mX = mY = mWidth = mHeight = 0;
            originDirty = true;
            return;
        }
        boolean first = true;
        for (Entity member : members) {
            Rectangle bounds = member.getBoundsRect();
            if (first) {
                union.set(bounds);
                first = false;
            } else {
                union.merge(bounds);
            }
        }
        // The fields are written directly so that the members are not moved.
        mX = union.x;
        mY = union.y;
        mWidth = union.width;
        mHeight = union.height;
        originDirty = true;
        dirty = true;
    }

    @Override
    public void setX(float x) {
        float dx = x - getX();
        super.setX(x);
        if (dx != 0) {
            for (Entity member : members) {
                member.setX(member.getX() + dx);
            }
        }
    }

    @Override
    public void setY(float y) {
        float dy = y - getY();
        super.setY(y);
        if (dy != 0) {
            for (Entity member : members) {
                member.setY(member.getY() + dy);
            }
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        for (Entity member : members) {
            member.setVisibility(visibility);
        }
    }

    @Override
    public void setAlpha(float alpha) {
        super.setAlpha(alpha);
        for (Entity member : members) {
            member.setAlpha(alpha);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        for (Entity member : members) {
            member.setEnabled(enabled);
        }
    }

    /**
     * Gives every member the z order.
     */
    @Override
    public void setZOrder(int zOrder) {
        super.setZOrder(zOrder);
        for (Entity member : members) {
            member.setZOrder(zOrder);
        }
    }

    @Override
    public void setScaleX(float factor) {
        super.setScaleX(factor);
        for (Entity member : members) {
            centerOrigin(member);
            member.setScaleX(factor);
        }
    }

    @Override
    public void setScaleY(float factor) {
        super.setScaleY(factor);
        for (Entity member : members) {
            centerOrigin(member);
            member.setScaleY(factor);
        }
    }

    @Override
    public void setRotation(float degrees) {
        super.setRotation(degrees);
        for (Entity member : members) {
            centerOrigin(member);
            member.setRotation(degrees);
        }
    }

    /**
     * Puts the member's origin on the set's origin, so it scales and turns with the set.
     */
    private void centerOrigin(Entity member) {
        Vector2 origin = getOriginPosition();
        member.setOriginPosition(origin.x, origin.y);
    }

    @Override
    public void dispose() {
        members.clear();
        super.dispose();
    }


    public EntitySet addEntities(Collection<? extends Entity> entities) {
        return addAll(entities);
    }

    /**
     * Makes the whole set follow (the follower places the set, which moves its members along).
     */
    public void addFollower(com.obmebex.gdx.entity.follow.EntityFollower follower) {
        addUpdater(follower);
    }

    /**
     * Runs the set's updaters (its followers) now.
     */
    public void update() {
        update(0);
    }

    // A value of the caller's kept with the set (e.g. where the set stood before a move)
    private Object userData;

    public void setUserData(Object userData) {
        this.userData = userData;
    }

    public Object getUserData() {
        return userData;
    }

    /**
     * Rises into place: the set starts its own height lower and moves up to where it stands over
     * the duration, on the tween manager given. The started tween is returned (for an ease).
     */
    public aurelienribon.tweenengine.Tween moveIn(aurelienribon.tweenengine.TweenManager manager, float duration) {
        float y = getY();
        // y grows downwards: the set starts below its place
        setY(y + getHeight());
        return aurelienribon.tweenengine.Tween.to(this, EntityAccessor.Y, duration).target(y).start(manager);
    }

    /** Adds the entity to the set (addEntity). */
    public EntitySet addChild(Entity entity) {
        return addEntity(entity);
    }

    /**
     * Adds the entities to the set.
     */
    public EntitySet addEntityArray(Entity[] entities) {
        return addEntities(java.util.Arrays.asList(entities));
    }

    /**
     * Stops the set's tweens and takes its members out of their scene: the group leaves the world.
     */
    @Override
    public void removeFromWorld() {
        super.removeFromWorld();
        for (Entity member : members) {
            if (member.getScene() != null) {
                member.getScene().removeEntity(member);
            }
        }
    }

    /**
     * The members leave the set and their scene.
     */
    public void detachAll() {
        for (Entity member : new java.util.ArrayList<>(getMembers())) {
            remove(member);
            if (member.getScene() != null) {
                member.getScene().removeEntity(member);
            }
        }
    }

    /**
     * Adds the entity to the set (add).
     */
    public void include(Entity entity) {
        add(entity);
    }

    /**
     * Adds the entities to the set (addAll).
     */
    public void includeAll(java.util.Collection<? extends Entity> entities) {
        addAll(entities);
    }

    /** Takes every member out of the set (clear), so none is drawn with it any more. */
    public void removeChildren() {
        clear();
    }

    /** The group's bounds again after its members changed (updateBounds). */
    public void refresh() {
        updateBounds();
    }

    /** Adds an entity to the set (add). */
    public void addMember(Entity entity) {
        add(entity);
    }
}
