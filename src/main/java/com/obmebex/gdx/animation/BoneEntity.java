/*
 * A bone of a skeleton entity seen as a point: its parent is the skeleton entity, its offset the
 * bone's position in the skeleton, read anew at each call so that it follows the animation.
 */
package com.obmebex.gdx.animation;

import com.esotericsoftware.spine.Bone;

public class BoneEntity {

    private final SpineAnimationEntity parent;
    private final Bone bone;

    public BoneEntity(SpineAnimationEntity parent, Bone bone) {
        this.parent = parent;
        this.bone = bone;
    }

    public SpineAnimationEntity getParentEntity() {
        return parent;
    }

    public Bone getBone() {
        return bone;
    }

    /**
     * Where the bone is in the world: the skeleton entity's position plus the bone's.
     */
    public com.badlogic.gdx.math.Vector2 getWorldPosition() {
        return new com.badlogic.gdx.math.Vector2(parent.getX() + bone.getWorldX(), parent.getY() + bone.getWorldY());
    }

    public float getOffsetX() {
        return bone.getWorldX();
    }

    public float getOffsetY() {
        return bone.getWorldY();
    }

    /**
     * The bone's x in the world (getWorldPosition).
     */
    public float getWorldX() {
        return parent.getX() + bone.getWorldX();
    }

    /**
     * The bone's y in the world (getWorldPosition).
     */
    public float getWorldY() {
        return parent.getY() + bone.getWorldY();
    }

    /** The bone's x in the world (getWorldX). */
    public float getX() {
        return getWorldX();
    }

    /** The bone's y in the world (getWorldY). */
    public float getY() {
        return getWorldY();
    }
}
