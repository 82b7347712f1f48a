/*
 * How to make one attachment entity of a scene (BaseAttachmentEntity.create): its kind (drag,
 * click, touch, attachment), the skeleton it shows, the scene entity it takes its place from, the
 * slots whose attachments it swaps, its sounds and its data.
 */
package com.obmebex.ai.english.game.quiz.question.content.drag.builder;

import java.util.ArrayList;
import java.util.List;

public class DragEntityBuilder {

    public static final String CLICK_SOUND = "click";
    public static final String DRAG_SOUND = "drag";

    private String type;
    private String name;
    private String anchorName;
    private String animation;
    private String[] slots;
    private String[] attachments;
    private Object data;
    private String behaviorName;
    private final List<String> soundKeys = new ArrayList<String>();
    private final List<String> soundPaths = new ArrayList<String>();

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setEntityType(String type) {
        setType(type);
    }

    public String getName() {
        return name;
    }

    /** The entity's name; also the scene entity it stands on unless another one is given. */
    public void setName(String name) {
        this.name = name;
    }

    /** The scene entity whose place and z order the entity takes. */
    public String getAnchorName() {
        return anchorName != null ? anchorName : name;
    }

    public void setId(String id) {
        this.anchorName = id;
    }

    public void setCreateName(String createName) {
        this.anchorName = createName;
    }

    public void setPositionName(String positionName) {
        if (anchorName == null) {
            anchorName = positionName;
        }
    }

    /** The skeleton the entity shows. */
    public String getAnimation() {
        return animation;
    }

    public void setSpineName(String spineName) {
        this.animation = spineName;
    }

    public void setBone(String bone) {
        if (animation == null) {
            animation = bone;
        }
    }

    public void setBoneName(String boneName) {
        setBone(boneName);
    }

    public String[] getSlots() {
        return slots;
    }

    public void setSlots(String[] slots) {
        this.slots = slots;
    }

    public void setSlotName(String slot) {
        setSlots(new String[]{slot});
    }

    public String[] getAttachments() {
        return attachments;
    }

    public void setAttachments(String[] attachments) {
        this.attachments = attachments;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setValue(Object value) {
        setData(value);
    }

    /** The name of the touch behaviour data (its sound) of the game, or null. */
    public String getBehaviorName() {
        return behaviorName;
    }

    public void setBehaviorName(String behaviorName) {
        this.behaviorName = behaviorName;
    }

    public String[] getSoundKeys() {
        return soundKeys.isEmpty() ? null : soundKeys.toArray(new String[0]);
    }

    public String[] getSoundPaths() {
        return soundPaths.toArray(new String[0]);
    }

    /** The sound played when the entity is clicked. */
    public void setSound(String path) {
        addSound(CLICK_SOUND, path);
    }

    public void setClickSound(String path) {
        addSound(CLICK_SOUND, path);
    }

    /** The sound played when the entity is dragged. */
    public void setDragSound(String path) {
        addSound(DRAG_SOUND, path);
    }

    public void setPath(String path) {
        setDragSound(path);
    }

    private void addSound(String key, String path) {
        int index = soundKeys.indexOf(key);
        if (index >= 0) {
            soundPaths.set(index, path);
        } else {
            soundKeys.add(key);
            soundPaths.add(path);
        }
    }

    /**
     * The scene entity whose place and z order the entity takes (its anchor).
     */
    public void setParent(String parent) {
        this.anchorName = parent;
    }

    /** The one slot the entity shows (setSlots). */
    public void setSlot(String slot) {
        setSlots(new String[]{slot});
    }

    /** The one attachment the entity shows in its slot (setAttachments). */
    public void setAttachment(String attachment) {
        setAttachments(new String[]{attachment});
    }

    private String[] attachmentRegions;

    /** The regions (picture names) that the attachments show, in the order of setAttachments. */
    public void setAttachmentRegions(String[] regions) {
        this.attachmentRegions = regions;
    }

    public String[] getAttachmentRegions() {
        return attachmentRegions;
    }
}
