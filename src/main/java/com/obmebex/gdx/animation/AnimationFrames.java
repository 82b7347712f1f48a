/*
 * The drawable of a SpineAnimationEntity: a Spine skeleton built from an AnimationAsset, with the
 * entity transform on top of the runtime's (rotation about the root, alpha, flips that keep the
 * entity's scale values, and the vertical flip of the y-down world), drawing of a slice of the
 * draw order, and helpers that look up or replace bones, slots, attachments, skins and
 * timelines. applyState poses the skeleton from an AnimationState; any change marks the drawable
 * dirty until clearDirty, so the entity knows to recompute its bounds.
 */
package com.obmebex.gdx.animation;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.FloatArray;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.esotericsoftware.spine.Skin;
import com.esotericsoftware.spine.Slot;
import com.esotericsoftware.spine.SlotData;
import com.esotericsoftware.spine.AnimationState.TrackEntry;
import com.esotericsoftware.spine.attachments.Attachment;
import com.esotericsoftware.spine.attachments.MeshAttachment;
import com.esotericsoftware.spine.attachments.RegionAttachment;
import com.esotericsoftware.spine.attachments.SkeletonAttachment;

import engine.framework.core.drawable.AttachmentFactory;

public class AnimationFrames extends Skeleton implements SpineSource {

    /**
     * Entities use a y-down world, so the skeleton (authored y-up) is drawn mirrored vertically.
     */
    private static final float WORLD_Y = -1f;

    private final AnimationAsset asset;

    private final SkeletonRenderer renderer = new SkeletonRenderer();

    private float rotation;

    private float scaleX = 1f, scaleY = 1f;

    // The entity's place. The skeleton's bones stand from it (a bone's world point is read from
    // the skeleton's corner, as the callers add the entity's place to it); what is drawn and its
    // bounds stand in the world.
    private float x, y;

    private boolean flipX, flipY;

    private boolean dirty = true;

    // The state last applied, so isComplete can tell whether its tracks have finished.
    private com.esotericsoftware.spine.AnimationState appliedState;

    public AnimationFrames(AnimationAsset asset) {
        this(asset, false);
    }

    /**
     * @param premultipliedAlpha whether the atlas textures hold premultiplied alpha
     */
    public AnimationFrames(AnimationAsset asset, boolean premultipliedAlpha) {
        super(asset.getSkeletonData());
        this.asset = asset;
        renderer.setPremultipliedAlpha(premultipliedAlpha);
        applyScale();
        updateWorldTransform();
    }

    public AnimationAsset getAsset() {
        return asset;
    }

    @Override
    public FileHandle getFile() {
        return asset.getFile();
    }

    public SkeletonData getSkeletonData() {
        return getData();
    }

    public Skeleton getSkeleton() {
        return this;
    }

    public boolean isLoaded() {
        return asset != null && asset.isLoaded();
    }

    /**
     * Ready to draw: loaded, with a skin or slots to show.
     */
    public boolean isReady() {
        return isLoaded() && getSlots().size > 0;
    }

    /**
     * True when the last applied state holds no track that is still playing.
     */
    public boolean isComplete() {
        if (appliedState == null) {
            return true;
        }
        for (TrackEntry entry : appliedState.getTracks()) {
            if (entry != null && (entry.getLoop() || !entry.isComplete())) {
                return false;
            }
        }
        return true;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void clearDirty() {
        dirty = false;
    }

    /**
     * Poses the skeleton from the state and updates the world transform.
     */
    public void applyState(com.esotericsoftware.spine.AnimationState state) {
        if (state != null) {
            state.apply(this);
            appliedState = state;
        }
        updateTransform();
    }

    /**
     * Back to the setup pose. A picture the game put on a slot (an attachment made for it, in no
     * skin) stays; the skins' attachments, the bones and the colours go back.
     */
    public void reset() {
        Array<Slot> slots = getSlots();
        Attachment[] placed = new Attachment[slots.size];
        for (int i = 0; i < slots.size; i++) {
            Attachment attachment = slots.get(i).getAttachment();
            if (attachment != null && getAttachment(i, attachment.getName()) != attachment) {
                placed[i] = attachment;
            }
        }
        setToSetupPose();
        for (int i = 0; i < slots.size; i++) {
            if (placed[i] != null) {
                slots.get(i).setAttachment(placed[i]);
            }
        }
        updateTransform();
    }

    void updateTransform() {
        // The entity rotation is added to the root bone only while the world transform is
        // computed, so it never accumulates in the bone's local rotation. Each mirrored axis turns
        // the rotation's sense around.
        Bone root = getRootBone();
        float local = root.getRotation();
        root.setRotation(local + scaleSign(flipX) * scaleSign(flipY) * WORLD_Y * rotation);
        updateWorldTransform();
        root.setRotation(local);
        dirty = true;
    }

    /**
     * Draws the slots from start (inclusive) to end (exclusive) of the draw order.
     */
    public void draw(Batch batch, int start, int end) {
        Array<Slot> drawOrder = getDrawOrder();
        end = Math.min(end, drawOrder.size);
        if (start >= end) {
            return;
        }
        if (start == 0 && end == drawOrder.size) {
            render(batch);
            return;
        }
        Array<Slot> part = new Array<Slot>(end - start);
        for (int i = start; i < end; i++) {
            part.add(drawOrder.get(i));
        }
        setDrawOrder(part);
        try {
            render(batch);
        } finally {
            setDrawOrder(drawOrder);
        }
    }

    private void render(Batch batch) {
        Matrix4 transform = batch.getTransformMatrix().cpy();
        batch.setTransformMatrix(transform.cpy().translate(x, y, 0));
        lend(1);
        if (batch instanceof PolygonSpriteBatch) {
            renderer.draw((PolygonSpriteBatch) batch, this);
        } else {
            renderer.draw(batch, this);
        }
        lend(-1);
        batch.setTransformMatrix(transform);
    }

    // A skeleton borrowed into a slot is drawn with its root on the slot's bone, in this
    // skeleton's colour and the slot's; given back (-1), it has its own place and colour again.
    private final FloatArray lent = new FloatArray();

    private void lend(int sign) {
        Array<Slot> order = getDrawOrder();
        for (int s = 0, i = 0; s < order.size; s++) {
            Slot slot = order.get(s);
            Skeleton skeleton = slot.getAttachment() instanceof SkeletonAttachment ? ((SkeletonAttachment) slot.getAttachment()).getSkeleton() : null;
            if (skeleton == null) {
                continue;
            }
            Color color = skeleton.getColor();
            if (sign > 0) {
                lent.addAll(slot.getBone().getWorldX() - skeleton.getRootBone().getWorldX(),
                        slot.getBone().getWorldY() - skeleton.getRootBone().getWorldY(), color.r, color.g, color.b, color.a);
                color.set(getColor()).mul(slot.getColor());
            } else {
                color.set(lent.get(i + 2), lent.get(i + 3), lent.get(i + 4), lent.get(i + 5));
            }
            for (Bone bone : skeleton.getBones()) {
                bone.setWorldX(bone.getWorldX() + sign * lent.get(i));
                bone.setWorldY(bone.getWorldY() + sign * lent.get(i + 1));
            }
            i += 6;
        }
        if (sign < 0) {
            lent.clear();
        }
    }

    /**
     * The box around what is drawn, in the world.
     */
    @Override
    public void getBounds(Vector2 offset, Vector2 size, FloatArray temp) {
        super.getBounds(offset, size, temp);
        offset.add(x, y);
    }

    public void setPremultipliedAlpha(boolean premultipliedAlpha) {
        renderer.setPremultipliedAlpha(premultipliedAlpha);
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
        dirty = true;
    }

    public float getAlpha() {
        return getColor().a;
    }

    public void setAlpha(float alpha) {
        getColor().a = alpha;
    }

    @Override
    public float getScaleX() {
        return scaleX;
    }

    @Override
    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
        applyScale();
    }

    @Override
    public float getScaleY() {
        return scaleY;
    }

    @Override
    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
        applyScale();
    }

    @Override
    public void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        applyScale();
    }

    @Override
    public float getX() {
        return x;
    }

    @Override
    public float getY() {
        return y;
    }

    @Override
    public void setX(float x) {
        this.x = x;
        dirty = true;
    }

    @Override
    public void setY(float y) {
        this.y = y;
        dirty = true;
    }

    @Override
    public void setPosition(float x, float y) {
        setX(x);
        setY(y);
    }

    public void setFlipX(boolean flipX) {
        this.flipX = flipX;
        applyScale();
    }

    public void setFlipY(boolean flipY) {
        this.flipY = flipY;
        applyScale();
    }

    public void setFlip(boolean flipX, boolean flipY) {
        this.flipX = flipX;
        this.flipY = flipY;
        applyScale();
    }

    private void applyScale() {
        super.setScale(scaleX * scaleSign(flipX), scaleY * scaleSign(flipY) * WORLD_Y);
        dirty = true;
    }

    private static float scaleSign(boolean flip) {
        return flip ? -1f : 1f;
    }

    @Override
    public void setSkin(String skinName) {
        super.setSkin(skinName);
        setSlotsToSetupPose();
        dirty = true;
    }

    @Override
    public void setSkin(Skin skin) {
        super.setSkin(skin);
        setSlotsToSetupPose();
        dirty = true;
    }

    public int getSkinIndex(String skinName) {
        Array<Skin> skins = getData().getSkins();
        for (int i = 0; i < skins.size; i++) {
            if (skins.get(i).getName().equals(skinName)) {
                return i;
            }
        }
        return -1;
    }

    public Animation findAnimation(String animationName) {
        return getData().findAnimation(animationName);
    }

    public SlotData findSlotData(String slotName) {
        return getData().findSlot(slotName);
    }

    public int indexOfBone(String boneName) {
        Array<Bone> bones = getBones();
        for (int i = 0; i < bones.size; i++) {
            if (bones.get(i).getData().getName().equals(boneName)) {
                return i;
            }
        }
        return -1;
    }

    private int indexOfSlotData(String slotName) {
        SlotData data = findSlotData(slotName);
        return data != null ? data.getIndex() : -1;
    }

    /**
     * The attachment currently shown by the slot, or null.
     */
    public Attachment getAttachment(String slotName) {
        Slot slot = findSlot(slotName);
        return slot != null ? slot.getAttachment() : null;
    }

    public void setAttachment(String slotName, Attachment attachment) {
        Slot slot = findSlot(slotName);
        if (slot == null) {
            throw new IllegalArgumentException("Slot not found: " + slotName);
        }
        slot.setAttachment(attachment);
        dirty = true;
    }

    /**
     * Shows, in every slot that currently shows an attachment named preName, that slot's
     * attachment named postName.
     */
    public void setAttachmentName(String preName, String postName) {
        for (Slot slot : getSlots()) {
            Attachment current = slot.getAttachment();
            if (current != null && current.getName().equals(preName)) {
                slot.setAttachment(getAttachment(slot.getData().getIndex(), postName));
            }
        }
        dirty = true;
    }

    /**
     * A region attachment sized to the region and centred on its bone.
     */
    public RegionAttachment createRegionAttachment(String name, TextureRegion region) {
        RegionAttachment attachment = new RegionAttachment(name);
        attachment.setRegion(region);
        attachment.setWidth(region.getRegionWidth());
        attachment.setHeight(region.getRegionHeight());
        attachment.updateOffset();
        return attachment;
    }

    public SkeletonAttachment createSkeletonAttachment(String name, Skeleton skeleton) {
        SkeletonAttachment attachment = new SkeletonAttachment(name);
        attachment.setSkeleton(skeleton);
        return attachment;
    }

    public Attachment createAttachment(String name, AttachmentFactory factory) {
        return factory.create(name);
    }

    /**
     * Places the new attachment where the old region was: a region takes over its offset,
     * rotation, scale and size; an attached skeleton takes over its offset, rotation and scale at
     * the root.
     */
    public void copyAttachmentTransform(RegionAttachment from, Attachment to) {
        if (to instanceof RegionAttachment) {
            RegionAttachment region = (RegionAttachment) to;
            region.setX(from.getX());
            region.setY(from.getY());
            region.setRotation(from.getRotation());
            region.setScaleX(from.getScaleX());
            region.setScaleY(from.getScaleY());
            region.setWidth(from.getWidth());
            region.setHeight(from.getHeight());
            region.updateOffset();
        } else if (to instanceof SkeletonAttachment && ((SkeletonAttachment) to).getSkeleton() != null) {
            Bone root = ((SkeletonAttachment) to).getSkeleton().getRootBone();
            root.setPosition(from.getX(), from.getY());
            root.setRotation(from.getRotation());
            root.setScale(from.getScaleX(), from.getScaleY());
        }
        dirty = true;
    }

    /**
     * Swaps the image of a region or mesh attachment.
     */
    public void setAttachmentRegion(Attachment attachment, TextureRegion region) {
        if (attachment instanceof RegionAttachment) {
            RegionAttachment regionAttachment = (RegionAttachment) attachment;
            regionAttachment.setRegion(region);
            regionAttachment.updateOffset();
        } else if (attachment instanceof MeshAttachment) {
            MeshAttachment mesh = (MeshAttachment) attachment;
            mesh.setRegion(region);
            mesh.updateUVs();
        } else {
            throw new IllegalArgumentException("Attachment has no region: " + attachment);
        }
        dirty = true;
    }

    /**
     * Sets the slot's alpha to value, or multiplies it by value when isAbsolute is false.
     */
    public void setSlotValue(String slotName, float value, boolean isAbsolute) {
        Slot slot = findSlot(slotName);
        if (slot == null) {
            return;
        }
        slot.getColor().a = isAbsolute ? value : slot.getColor().a * value;
    }

    /**
     * The translate timeline of the bone in the animation, or null.
     */
    public Animation.TranslateTimeline getTimeline(String animationName, String boneName) {
        Animation animation = findAnimation(animationName);
        int boneIndex = indexOfBone(boneName);
        if (animation == null || boneIndex < 0) {
            return null;
        }
        for (Animation.Timeline timeline : animation.getTimelines()) {
            if (timeline instanceof Animation.TranslateTimeline
                    && ((Animation.TranslateTimeline) timeline).getBoneIndex() == boneIndex) {
                return (Animation.TranslateTimeline) timeline;
            }
        }
        return null;
    }

    /**
     * The color timeline of the slot in the animation, or null.
     */
    public Animation.ColorTimeline getSlotTimeline(String animationName, String slotName) {
        Animation animation = findAnimation(animationName);
        int slotIndex = indexOfSlotData(slotName);
        if (animation == null || slotIndex < 0) {
            return null;
        }
        for (Animation.Timeline timeline : animation.getTimelines()) {
            if (timeline instanceof Animation.ColorTimeline
                    && ((Animation.ColorTimeline) timeline).getSlotIndex() == slotIndex) {
                return (Animation.ColorTimeline) timeline;
            }
        }
        return null;
    }

    /**
     * The colour timeline of a slot in an animation (getSlotTimeline), or null.
     */
    public Animation.ColorTimeline findColorTimeline(String animationName, String slotName) {
        return getSlotTimeline(animationName, slotName);
    }
}
