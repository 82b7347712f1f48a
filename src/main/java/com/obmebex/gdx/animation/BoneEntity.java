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

    public float getOffsetX() {
        return bone.getWorldX();
    }

    public float getOffsetY() {
        return bone.getWorldY();
    }
}
