/*
 * One slot of a Spine entity seen as a child of it (SpineAnimationEntity.getChild): its bounds are
 * the box of the slot's attachment in the skeleton's world (what the skeleton draws there, or a
 * point at the slot's bone when it has none), its colour is the slot's, and while its layout is
 * not requested the skeleton does not draw the slot. The bounds can be followed (EntityFollower)
 * as the skeleton moves.
 */
package com.obmebex.gdx.animation;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Slot;
import com.esotericsoftware.spine.attachments.Attachment;
import com.esotericsoftware.spine.attachments.RegionAttachment;
import com.esotericsoftware.spine.attachments.VertexAttachment;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.PlaceholderEntity;

public class SlotChild extends PlaceholderEntity {

    static {
        Tween.registerAccessor(SlotBounds.class, new SlotBoundsAccessor());
    }

    private final SpineAnimationEntity owner;
    private final String slotName;
    private final SlotBounds bounds = new SlotBounds(this);

    public SlotChild(SpineAnimationEntity owner, String slotName) {
        this.owner = owner;
        this.slotName = slotName;
        setName(slotName);
        layoutRequested = true;
    }

    public String getSlotName() {
        return slotName;
    }

    /**
     * Whether the skeleton draws the slot.
     */
    @Override
    public void setLayoutRequested(boolean layoutRequested) {
        super.setLayoutRequested(layoutRequested);
        owner.setSlotVisible(slotName, layoutRequested);
    }

    /**
     * The box of the slot's attachment in the skeleton's world, as it stands now.
     */
    @Override
    public SlotBounds getBounds() {
        bounds.refresh();
        return bounds;
    }

    /**
     * The centre of the slot in the skeleton's world.
     */
    public Vector2 getWorldPosition() {
        return getBounds().getCenter();
    }

    /**
     * The slot's colour: its alpha fades or blinks what the slot shows.
     */
    public Color getTween() {
        Slot slot = owner.getSlot(slotName);
        return slot != null ? slot.getColor() : new Color(Color.WHITE);
    }

    private void measure(Rectangle out) {
        Slot slot = owner.getSlot(slotName);
        if (slot == null) {
            out.set(owner.getX(), owner.getY(), 0, 0);
            return;
        }
        owner.syncDrawable();
        Attachment attachment = owner.getSlotAttachment(slotName);
        float[] vertices;
        if (attachment instanceof RegionAttachment) {
            vertices = new float[8];
            ((RegionAttachment) attachment).computeWorldVertices(slot.getBone(), vertices, 0, 2);
        } else if (attachment instanceof VertexAttachment) {
            VertexAttachment vertexAttachment = (VertexAttachment) attachment;
            vertices = new float[vertexAttachment.getWorldVerticesLength()];
            vertexAttachment.computeWorldVertices(slot, 0, vertices.length, vertices, 0, 2);
        } else {
            Bone bone = slot.getBone();
            out.set(owner.getX() + bone.getWorldX(), owner.getY() + bone.getWorldY(), 0, 0);
            return;
        }
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (int i = 0; i + 1 < vertices.length; i += 2) {
            minX = Math.min(minX, vertices[i]);
            maxX = Math.max(maxX, vertices[i]);
            minY = Math.min(minY, vertices[i + 1]);
            maxY = Math.max(maxY, vertices[i + 1]);
        }
        out.set(owner.getX() + minX, owner.getY() + minY, maxX - minX, maxY - minY);
    }

    /**
     * The box of a slot, measured again each time it is read through its child.
     */
    public static class SlotBounds extends Rectangle {

        private final SlotChild child;

        SlotBounds(SlotChild child) {
            this.child = child;
        }

        void refresh() {
            child.measure(this);
        }

        public float getCenterX() {
            return x + width / 2;
        }

        public float getCenterY() {
            return y + height / 2;
        }

        public Vector2 getCenter() {
            return new Vector2(getCenterX(), getCenterY());
        }
    }

    /**
     * Reads a slot's box as an entity's place, for followers: its position, centre and size.
     */
    static class SlotBoundsAccessor implements TweenAccessor<SlotBounds> {

        @Override
        public int getValues(SlotBounds target, int tweenType, float[] values) {
            target.refresh();
            switch (tweenType) {
                case EntityAccessor.X:
                    values[0] = target.x;
                    return 1;
                case EntityAccessor.Y:
                    values[0] = target.y;
                    return 1;
                case EntityAccessor.CENTER_X:
                    values[0] = target.getCenterX();
                    return 1;
                case EntityAccessor.CENTER_Y:
                    values[0] = target.getCenterY();
                    return 1;
                case EntityAccessor.XY:
                    values[0] = target.x;
                    values[1] = target.y;
                    return 2;
                case EntityAccessor.CENTER_XY:
                    values[0] = target.getCenterX();
                    values[1] = target.getCenterY();
                    return 2;
                default:
                    throw new IllegalArgumentException("Unknown slot bounds type: " + tweenType);
            }
        }

        @Override
        public void setValues(SlotBounds target, int tweenType, float[] values) {
            throw new UnsupportedOperationException("a slot's box follows its skeleton");
        }
    }
}
