/*
 * Makes a bound entity follow one bone of a Spine animation on every update. applyTo receives the
 * animation entity, looks the bone up by animationName and copies its position onto the bound
 * entity, adding an accumulated offset. It also copies rotation, scale and, when available, alpha.
 * The setters choose which axes follow the bone, whether rotation follows the skeleton's flip, and
 * whether the entity's bottom edge rather than its centre sits on the bone.
 */
package com.obmebex.ai.english.framework.animation.binding;

import com.badlogic.gdx.math.Vector2;
import com.esotericsoftware.spine.Bone;
import com.obmebex.ai.english.framework.element.entity.EntityBinder;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.log.AppLog;

public class SpineSlotBinder implements UpdateHandler {


    /**
     * Entity that is moved to follow the bone; it is separate from the animation entity passed to
     * applyTo.
     */
    private Entity entity;
    /**
     * Used as the key for findBone and for the alpha lookup in applyTo, and as the default value
     * of name().
     */
    private String animationName;
    private boolean alignBottom;
    private boolean applyFlip;
    /**
     * Starts at zero and only grows, because addOffset adds to it and nothing resets it.
     */
    private Vector2 offset = new Vector2();
    private boolean applyX = true;
    private boolean applyY = true;
    private String nameOverride;

    public SpineSlotBinder(Entity entity, String animationName) {
        this.entity = entity;
        this.animationName = animationName;
        // Rotation follows the skeleton by default; alignBottom starts false and applyX and applyY
        // start true.
        this.applyFlip = true;
    }

    public void setEntity(Entity entity) {
        this.entity = entity;
    }

    public void setApplyX(boolean applyX) {
        this.applyX = applyX;
    }

    public void setApplyY(boolean applyY) {
        this.applyY = applyY;
    }

    public void setApplyFlip(boolean applyFlip) {
        this.applyFlip = applyFlip;
    }

    @Override
    public String name() {
        return nameOverride == null ? animationName : nameOverride;
    }

    public Entity getEntity() {
        return entity;
    }

    public SpineSlotBinder setAlignBottom(boolean alignBottom) {
        this.alignBottom = alignBottom;
        return this;
    }

    public SpineSlotBinder addOffset(Vector2 offset) {
        // Adds into this binder's own vector, so the caller's vector is not kept; (5,0) then (0,3)
        // gives an offset of (5,3).
        this.offset.add(offset);
        return this;
    }

    public SpineSlotBinder setNameOverride(String nameOverride) {
        this.nameOverride = nameOverride;
        return this;
    }

    @Override
    public void applyTo(Entity entity, float v1) {
        // A non-Spine entity is only logged, and the bound entity is left unchanged for this
        // update.
        if (!(entity instanceof SpineAnimationEntity)) {
            AppLog.debug(new Exception("entity must be spine animation entity"));
            return;
        }

        SpineAnimationEntity spineAnimationEntity = (SpineAnimationEntity) entity;
        // The animation is expected to have a bone with this name, because the bone's values are
        // read below without a check.
        Bone bone = spineAnimationEntity.getBone(animationName);

        if (!this.entity.isVisible()) {
            this.entity.setVisibility(Entity.VISIBLE);
        }

        float ox = offset.x;
        // With alignBottom the centre moves down by half the height so the bottom edge meets the
        // bone; height 100 and offset.y 10 give oy = -40.
        float oy = alignBottom ? -this.entity.getHeight() / 2 + offset.y : offset.y;

        if (applyX) {
            // Centre x is the animation entity's x plus the bone's z() value plus the offset.
            EntityBinder.setCenterX(this.entity, entity.getX() + bone.getWorldX() + ox);
        }

        if (applyY) {
            EntityBinder.setCenterY(this.entity, entity.getY() + bone.getWorldY() + oy);
        }

        if (applyFlip) {
            // The rotation keeps or negates bone.w() depending on the skeleton's e() flag.
            this.entity.setRotation(spineAnimationEntity.getSkeleton().getScaleX() < 0 ? bone.getWorldRotationX() : -bone.getWorldRotationX());
        }

        // Scale is always copied, whatever applyX, applyY and applyFlip say.
        this.entity.setScaleX(bone.getScaleX());
        this.entity.setScaleY(bone.getScaleY());
        // Alpha is only copied when the lookup returns a value, so otherwise the entity keeps its
        // last alpha.
        if (bone.getSkeleton().findSlot(animationName) != null) {
            this.entity.setAlpha(bone.getSkeleton().findSlot(animationName).getColor().a);
        }
    }

}
