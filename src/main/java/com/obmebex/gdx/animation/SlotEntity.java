/*
 * One slot of a Spine entity as the games handle it (SpineAnimationEntity.getSlotEntity): its
 * colour is the slot's own (its alpha fades what the slot shows; tween type 2 tweens that alpha),
 * and it can be left undrawn and drawn again.
 */
package com.obmebex.gdx.animation;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.Color;
import com.esotericsoftware.spine.Slot;
import com.obmebex.gdx.tween.TweenAccessors;

public class SlotEntity {

    static {
        Tween.registerAccessor(SlotEntity.class, new TweenAccessor<SlotEntity>() {
            @Override
            public int getValues(SlotEntity target, int tweenType, float[] values) {
                if (tweenType != TweenAccessors.SLOT_ALPHA) {
                    throw new IllegalArgumentException("Unknown slot tween type: " + tweenType);
                }
                values[0] = target.getColor().a;
                return 1;
            }

            @Override
            public void setValues(SlotEntity target, int tweenType, float[] values) {
                if (tweenType != TweenAccessors.SLOT_ALPHA) {
                    throw new IllegalArgumentException("Unknown slot tween type: " + tweenType);
                }
                target.getColor().a = values[0];
            }
        });
    }

    private final SpineAnimationEntity owner;
    private final String slotName;
    // Stands for the colour of a slot the skeleton lacks, so that callers need no check
    private final Color missing = new Color(Color.WHITE);

    public SlotEntity(SpineAnimationEntity owner, String slotName) {
        this.owner = owner;
        this.slotName = slotName;
    }

    public String getName() {
        return slotName;
    }

    /**
     * The slot's colour itself: a change shows at the next draw.
     */
    public Color getColor() {
        Slot slot = owner.getSlot(slotName);
        return slot != null ? slot.getColor() : missing;
    }

    /**
     * Whether the skeleton draws the slot (setSlotVisible).
     */
    public void setDrawn(boolean drawn) {
        owner.setSlotVisible(slotName, drawn);
    }
}
