/*
 * The fairy of the dress-up shop: the scene's fairy skeleton, dressed part by part. The parts table
 * has a "set" column and one column per part (a slot of the skeleton) naming the attachment that
 * set puts on that slot. The fairy starts in the first set of the table.
 */
package com.obmebex.ai.english.widget;

import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.Slot;
import com.esotericsoftware.spine.attachments.Attachment;
import com.obmebex.gdx.animation.AnimationStartListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.data.DataRow;
import com.obmebex.gdx.data.DataTable;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Fairy {

    public static final String SHOW_ANIMATION = "show";

    private final SpineAnimationEntity entity;
    private final DataTable partsTable;
    private final Map<String, String> parts = new LinkedHashMap<>();
    private String showReturnLoop;

    public Fairy(SpineAnimationEntity entity, DataTable partsTable) {
        this.entity = entity;
        this.partsTable = partsTable;
        List<DataRow> rows = partsTable.getRows();
        if (!rows.isEmpty()) {
            String firstSet = rows.get(0).getValue("set");
            for (Slot slot : entity.getSkeleton().getSlots()) {
                String part = slot.getData().getName();
                if (partsTable.indexOf(part) >= 0) {
                    setPart(part, firstSet);
                }
            }
        }
    }

    public SpineAnimationEntity getEntity() {
        return entity;
    }

    /**
     * The set worn on each part.
     */
    public Map<String, String> getParts() {
        return parts;
    }

    /**
     * Puts the attachment of the set on the part's slot; a set without that part changes nothing.
     */
    public void setPart(String part, String set) {
        DataRow row = partsTable.findRow("set", set);
        String name = row == null ? null : row.getValue(part);
        if (name == null || name.isEmpty()) {
            return;
        }
        Skeleton skeleton = entity.getSkeleton();
        Slot slot = skeleton.findSlot(part);
        if (slot != null) {
            Attachment attachment = skeleton.getAttachment(slot.getData().getIndex(), name);
            if (attachment != null) {
                slot.setAttachment(attachment);
            }
        }
        parts.put(part, set);
    }

    public void setAnimation(String name, boolean loop) {
        entity.playMain(name, loop);
    }

    public void play() {
        entity.play();
    }

    /**
     * The fairy shows off her new look once, then goes back to the loop she was in.
     */
    public void playShowAnimation() {
        String current = entity.getCurrentAnimation().getName();
        if (showReturnLoop == null || !SHOW_ANIMATION.equals(current)) {
            showReturnLoop = current;
        }
        final String loop = showReturnLoop;
        entity.playMain(SHOW_ANIMATION, () -> setAnimation(loop, true));
    }

    public void setStartListener(AnimationStartListener listener) {
        entity.setStartListener(listener);
    }

    /**
     * Drops the fairy's completion and start listeners.
     */
    public void clearAnimationListener() {
        entity.clearAnimationListeners();
        entity.setStartListener(null);
    }
}
