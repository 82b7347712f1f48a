/*
 * Puts an entity where a bone of a Spine entity is: its middle on the bone's point (the Spine entity's
 * place plus the bone's point, read from the skeleton's origin), its rotation and its scale, as the flags ask. Called each frame while the
 * entity is to follow the bone.
 */
package com.obmebex.gdx.entity;

import com.esotericsoftware.spine.Bone;
import com.obmebex.gdx.animation.SpineAnimationEntity;

public final class BoneBinder {

    public static final int ROTATION = 1;
    public static final int SCALE = 2;
    public static final int X = 4;
    public static final int Y = 8;
    public static final int POSITION = X | Y;

    private BoneBinder() {
    }

    public static void bind(SpineAnimationEntity source, Bone bone, Entity target, int flags) {
        if ((flags & X) != 0) {
            target.setAlignedX(bone.getSkeleton().getX() + bone.getWorldX());
        }
        if ((flags & Y) != 0) {
            target.setAlignedY(bone.getSkeleton().getY() + bone.getWorldY());
        }
        if ((flags & ROTATION) != 0) {
            target.setRotation(bone.getWorldRotationX());
        }
        if ((flags & SCALE) != 0) {
            target.setScale(bone.getWorldScaleX(), bone.getWorldScaleY());
        }
    }
}
