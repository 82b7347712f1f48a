/*
 * Makes an entity follow a target each frame. The follower copies the target's values for the
 * given tween types (as the Tween Engine accessor registered for the target's class reads them)
 * onto the entity through the entity accessor, plus an optional offset for position types. Add it
 * as a component (the entity's container updates it) or as an updater; override follow to follow
 * in another way.
 */
package com.obmebex.gdx.entity.follow;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.Updater;

import engine.framework.base.component.Component;

public class EntityFollower implements Component<Entity>, Updater<Entity> {

    private static final EntityAccessor ENTITY_ACCESSOR = new EntityAccessor();

    protected final Object target;
    private int[] types;
    private final Vector2 offset = new Vector2();
    private final float[] values = new float[16];

    /**
     * @param target an entity, or any object with a registered tween accessor
     * @param types  the tween types to copy; none copies nothing unless follow is overridden
     */
    public EntityFollower(Object target, int... types) {
        this.target = target;
        this.types = types;
        this.bone = target instanceof com.esotericsoftware.spine.Bone ? (com.esotericsoftware.spine.Bone) target : null;
    }

    // The target when it is a bone, for followers that place the entity by the bone themselves
    protected final com.esotericsoftware.spine.Bone bone;

    @SuppressWarnings("unchecked")
    public <T> T getTarget() {
        return (T) target;
    }

    /**
     * Sets the tween types to copy.
     */
    public EntityFollower setTweenTypes(int[] types) {
        return setFlags(types);
    }

    /**
     * The tween types (values) that follow the target.
     */
    public EntityFollower withFlags(int[] types) {
        return setFlags(types);
    }

    /**
     * The tween types (values) that follow the target.
     */
    public EntityFollower setFlags(int... types) {
        this.types = types;
        return this;
    }

    /**
     * Added to copied positions: x to horizontal values and y to vertical ones.
     */
    public EntityFollower setOffset(float x, float y) {
        offset.set(x, y);
        return this;
    }

    public EntityFollower setOffset(Vector2 offset) {
        return setOffset(offset.x, offset.y);
    }

    /**
     * The tween types (values) that follow the target, given as an array (setFlags).
     */
    public EntityFollower setOffset(int[] types) {
        return setFlags(types);
    }

    @Override
    public void update(Entity entity, float delta) {
        follow(entity);
    }

    /**
     * Copies the target's values for each type onto the entity (a Spine bone's as apply says).
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void follow(Entity entity) {
        if (target instanceof com.esotericsoftware.spine.Bone) {
            apply(entity);
            return;
        }
        if (types == null || types.length == 0 || target == null) {
            return;
        }
        TweenAccessor accessor = target instanceof Entity ? ENTITY_ACCESSOR : findAccessor(target.getClass());
        if (accessor == null) {
            return;
        }
        for (int type : types) {
            int count = accessor.getValues(target, type, values);
            applyOffset(type, count);
            ENTITY_ACCESSOR.setValues(entity, type, values);
        }
    }

    private void applyOffset(int type, int count) {
        switch (type) {
            case EntityAccessor.X:
            case EntityAccessor.CENTER_X:
            case EntityAccessor.RIGHT_X:
                values[0] += offset.x;
                break;
            case EntityAccessor.Y:
            case EntityAccessor.CENTER_Y:
            case EntityAccessor.BOTTOM_Y:
                values[0] += offset.y;
                break;
            case EntityAccessor.XY:
            case EntityAccessor.CENTER_XY:
            case EntityAccessor.TOP_LEFT_XY:
                if (count > 1) {
                    values[0] += offset.x;
                    values[1] += offset.y;
                }
                break;
        }
    }

    private static TweenAccessor<?> findAccessor(Class<?> type) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            TweenAccessor<?> accessor = Tween.getRegisteredAccessor(c);
            if (accessor != null) {
                return accessor;
            }
        }
        return null;
    }

    /**
     * The tween types (values) that follow the target, e.g. {CENTER_XY, ROTATION} (setFlags).
     */
    public EntityFollower withOffset(int[] types) {
        return setFlags(types);
    }

    /**
     * The tween types (values) that follow the target (setFlags).
     */
    public EntityFollower withProperties(int... types) {
        return setFlags(types);
    }

    /**
     * Puts the entity on the target now. A Spine bone is a point with an angle and a scale: Y
     * puts the entity's top at the bone's world y plus the offset, XY its corner (its place,
     * as the entity accessor sets XY), the other position types its centre (on that axis),
     * ROTATION takes the bone's world rotation, SCALE its world scale;
     * without types the entity's centre goes to the bone's point. Other targets go through follow.
     */
    public void apply(Entity entity) {
        if (!(target instanceof com.esotericsoftware.spine.Bone)) {
            follow(entity);
            return;
        }
        com.esotericsoftware.spine.Bone bone = (com.esotericsoftware.spine.Bone) target;
        float x = bone.getSkeleton().getX() + bone.getWorldX() + offset.x;
        float y = bone.getSkeleton().getY() + bone.getWorldY() + offset.y;
        if (types == null || types.length == 0) {
            // A bone followed with no types given: its place
            entity.setAlignedPosition(x, y);
            return;
        }
        for (int type : types) {
            switch (type) {
                case EntityAccessor.ROTATION:
                    entity.setRotation(bone.getWorldRotationX());
                    break;
                case EntityAccessor.SCALE:
                case EntityAccessor.SCALE_XY:
                    entity.setScale(bone.getWorldScaleX(), bone.getWorldScaleY());
                    break;
                case EntityAccessor.X:
                case EntityAccessor.CENTER_X:
                case EntityAccessor.RIGHT_X:
                    entity.setAlignedX(x);
                    break;
                case EntityAccessor.Y:
                    entity.setY(y);
                    break;
                case EntityAccessor.CENTER_Y:
                case EntityAccessor.BOTTOM_Y:
                    entity.setAlignedY(y);
                    break;
                case EntityAccessor.XY:
                    entity.setPosition(x, y);
                    break;
                default:
                    entity.setAlignedPosition(x, y);
                    break;
            }
        }
    }


    /**
     * The tween type (value) that follows the target, e.g. CENTER_XY (setFlags).
     */
    public EntityFollower setAlignment(int type) {
        return setFlags(type);
    }

    /**
     * The tween types (values) that follow the target (setFlags).
     */
    public EntityFollower withTypes(int[] types) {
        return setFlags(types);
    }

    /**
     * The tween types (values) that follow the target (setFlags).
     */
    public EntityFollower setProperties(int[] types) {
        return setFlags(types);
    }

    /** The tween types (values) that follow the target (setFlags). */
    public EntityFollower setOffsets(int[] types) {
        return setFlags(types);
    }

    /** The tween types (values) that follow the target, e.g. {CENTER_XY, ROTATION} (setFlags). */
    public EntityFollower setAlign(int[] types) {
        return setFlags(types);
    }
}
