/*
 * Makes an entity follow a bone of a Spine skeleton on every update: for each flag (tween type
 * numbers of EntityAccessor) the entity takes that value of the bone: XY its position (the entity
 * point given by the align, plus an offset, goes to the bone), ROTATION its rotation, SCALE its
 * scale.
 */
package com.obmebex.gdx.entity.listener;

import com.badlogic.gdx.math.Vector2;
import com.esotericsoftware.spine.Bone;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;

public class BoneFollowListener implements EntityListener {

    private final Bone bone;
    private int[] flags = {EntityAccessor.XY};
    private Vector2 align = new Vector2();
    private Integer alignGravity;
    private final Vector2 offset = new Vector2();

    public BoneFollowListener(Bone bone) {
        this.bone = bone;
    }

    public BoneFollowListener setFlags(int[] flags) {
        this.flags = flags;
        return this;
    }

    /** The entity point (from its position) that is put on the bone. */
    public BoneFollowListener setAlign(Vector2 align) {
        this.align = align.cpy();
        this.alignGravity = null;
        return this;
    }

    /** The entity point named by a gravity (e.g. CENTER) is put on the bone. */
    public BoneFollowListener setAlign(int gravity) {
        this.alignGravity = gravity;
        return this;
    }

    public BoneFollowListener setOffset(Vector2 offset) {
        this.offset.set(offset);
        return this;
    }

    @Override
    public void apply(Entity entity) {
        for (int flag : flags) {
            switch (flag) {
                case EntityAccessor.XY: {
                    Vector2 point = alignGravity != null ? entity.getAlignedSize(alignGravity) : align;
                    entity.setPosition(bone.getSkeleton().getX() + bone.getWorldX() + offset.x - point.x, bone.getSkeleton().getY() + bone.getWorldY() + offset.y - point.y);
                    break;
                }
                case EntityAccessor.ROTATION:
                    entity.setRotation(bone.getWorldRotationX());
                    break;
                case EntityAccessor.SCALE:
                    entity.setScale(bone.getWorldScaleX(), bone.getWorldScaleY());
                    break;
                default:
                    break;
            }
        }
    }
}
