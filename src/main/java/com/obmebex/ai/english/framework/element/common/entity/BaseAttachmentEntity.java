/*
 * Spine animation entity built from a DragEntityBuilder. create picks the concrete subclass from
 * the builder's type. addToWorld then loads the animation, copies transform and z order from the
 * anchor entity, binds sounds, adds the entity to the world and attaches data. It finally calls
 * init, the hook subclasses override. updateSelf runs the parent update and then each registered
 * UpdateHandler.
 */
package com.obmebex.ai.english.framework.element.common.entity;

import com.obmebex.ai.english.framework.element.entity.EntityBinder;
import com.obmebex.ai.english.framework.animation.binding.UpdateHandler;
import com.obmebex.ai.english.game.quiz.question.content.drag.builder.DragEntityBuilder;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.AnimationFrame;
import com.obmebex.gdx.animation.AnimationFrames;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.jade.JadeWorld;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 根据实体配置创建的Spine实体
 */
public class BaseAttachmentEntity extends SpineAnimationEntity implements com.obmebex.gdx.proguard.Keep {

    public enum EntityType {
        attachment,touch,drag,click;
    }

    private Object Data;

    private List<UpdateHandler> onUpdateHandlers;

    public DragEntityBuilder getEntityCreationValue() {
        return entityCreationValue;
    }

    public void setEntityCreationValue(DragEntityBuilder entityCreationValue) {
        this.entityCreationValue = entityCreationValue;
    }

    protected DragEntityBuilder entityCreationValue;


    public static BaseAttachmentEntity create(DragEntityBuilder creationValue) {
        BaseAttachmentEntity baseAttachmentEntity;
        String entityType = creationValue.getType();
        // Type strings match enum names: "drag" gives BaseDraggableSpineEntity, "click"
        // BaseClickableSpineEntity, "touch" BaseTouchEntity, and "attachment" or any other string
        // a plain BaseAttachmentEntity; a null type throws NullPointerException.
        if (entityType.equals(EntityType.drag.name())) {
            baseAttachmentEntity = new BaseDraggableSpineEntity();
        } else if (entityType.equals(EntityType.click.name())) { // 支持普通对象的可点击事件
            baseAttachmentEntity = new BaseClickableSpineEntity();
        }else if(entityType.equals(EntityType.touch.name())){
            baseAttachmentEntity = new BaseTouchEntity();
        }else {
            baseAttachmentEntity = new BaseAttachmentEntity();
        }
        baseAttachmentEntity.setEntityCreationValue(creationValue);
        return baseAttachmentEntity;
    }

    public Object getData() {
        return Data;
    }

    public void setData(Object data) {
        Data = data;
    }

    public BaseAttachmentEntity() {
        super();
    }

    public BaseAttachmentEntity(AnimationAsset animationAsset) {
        super(animationAsset);
    }

    public BaseAttachmentEntity(AnimationFrames animationFrames) {
        super(animationFrames);
    }

    public void addUpdateHandler(UpdateHandler updateHandler) {
        if (onUpdateHandlers == null) {
            onUpdateHandlers = new ArrayList<>();
        }
        onUpdateHandlers.add(updateHandler);
    }

    public void removeHandlersByClass(Class<?> clazz) {
        if (onUpdateHandlers != null) {
            for (Iterator<UpdateHandler> it = onUpdateHandlers.iterator(); it.hasNext();) {
                UpdateHandler handler = it.next();
                // Matches the exact runtime class, so handlers whose class is a subclass of clazz
                // are kept.
                if (handler.getClass() == clazz) {
                    it.remove();
                }
            }
        }
    }

    public void removeHandlersByName(String name) {
        if (onUpdateHandlers != null) {
            for (Iterator<UpdateHandler> it = onUpdateHandlers.iterator(); it.hasNext();) {
                UpdateHandler handler = it.next();
                // Every handler with that name is removed, not just the first.
                if (handler.name().equals(name)) {
                    it.remove();
                }
            }
        }
    }

    @Override
    public void updateSelf(float delta) {
        super.updateSelf(delta);
        // Handlers run in the order added, after the parent update; the list is iterated directly,
        // so a handler must not add or remove handlers from inside onUpdate.
        if (onUpdateHandlers != null && !onUpdateHandlers.isEmpty()) {
            for (UpdateHandler handler : onUpdateHandlers) {
                handler.onUpdate(this, delta);
            }
        }
    }

    /**
     * 根据实体配置加载资源并加入世界
     */
    public BaseAttachmentEntity addToWorld(JadeWorld world) {
        // 加载资源
        setAnimationFrames(new AnimationFrames(world.getAssets().getAnimation(entityCreationValue.getAnimation())));
        // The pictures the builder names for its attachments (each slot named as its attachment)
        String[] regions = entityCreationValue.getAttachmentRegions();
        for (int i = 0; regions != null && i < regions.length && i < entityCreationValue.getAttachments().length; i++) {
            String attachment = entityCreationValue.getAttachments()[i];
            setAttachment(attachment, attachment, world.getAssets().getRegion(regions[i]), true);
        }
        // The slots the builder names show the pictures of its attachments (slot i the picture
        // named as attachment i); a slot the skeleton lacks is left as it is
        String[] slots = entityCreationValue.getSlots();
        for (int i = 0; slots != null && entityCreationValue.getAttachments() != null && i < slots.length; i++) {
            if (indexOfSlot(slots[i]) >= 0) {
                setAttachment(slots[i], entityCreationValue.getAttachments()[i], world.getAssets().getRegion(entityCreationValue.getAttachments()[i]), true);
            }
        }
        // 设置名字
        setName(entityCreationValue.getName());
        // 设置位置,获得描述对象的位置，并将之作为自身的位置
        EntityBinder.applyTransform(this, EntityBinder.getTransform(world.findEntity(entityCreationValue.getAnchorName())));
        // The anchor named by the builder supplies both the transform and the z order of this
        // entity.
        setZOrder(world.findEntity(entityCreationValue.getAnchorName()).getZOrder());

        setVisibility(INVISIBLE);
        //设置声音
        if (entityCreationValue.getSoundKeys() != null) {
            // Keys and paths are parallel arrays: key i is bound, under the same name, to the
            // sound at path i, so the paths array needs at least as many entries as the keys.
            for (int i = 0; i < entityCreationValue.getSoundKeys().length; i++) {
                String key = entityCreationValue.getSoundKeys()[i];
                String audioPath = entityCreationValue.getSoundPaths()[i];
                bindSound(key, key, world.getAssets().getSound(audioPath), true);
            }
        }

        setScene(world);
        world.addEntity(this);

        // 数据绑定
        if (this.entityCreationValue.getData() != null) {
            // Data is set only when the builder has some, so a value set earlier with setData is
            // otherwise kept.
            setData(entityCreationValue.getData());
        }

        // init runs last, after the entity has its scene, animation, transform, sounds and data,
        // so overrides can rely on all of them.
        init();
        return this;
    }

    /**
     * Keeps a sound of the entity under a key; one bound to touches plays whenever the entity is
     * touched.
     */
    public void bindSound(String key, String name, com.obmebex.gdx.media.Sound sound, boolean onTouch) {
        if (sound == null) {
            return;
        }
        if (boundSounds == null) {
            boundSounds = new java.util.HashMap<>();
        }
        boundSounds.put(key, sound);
        if (onTouch) {
            addComponent(new engine.framework.base.touch.handler.TouchListener<com.obmebex.gdx.entity.Entity>() {
                @Override
                public void onTouchDown(com.obmebex.gdx.entity.Entity entity, float x, float y) {
                    sound.play();
                }
            });
        }
    }

    /** The sound bound under the key, or null. */
    public com.obmebex.gdx.media.Sound getBoundSound(String key) {
        return boundSounds != null ? boundSounds.get(key) : null;
    }

    private java.util.Map<String, com.obmebex.gdx.media.Sound> boundSounds;

    public void init() {
        // 子类可在此进行初始化设置
    }

    /**
     * Both frames use the animation found by name, bounded by firstKeyframe and lastKeyframe.
     */
    public void addKeyframes(int firstKeyframe, int lastKeyframe, String animationName){
        //根据动画名增加起止帧
        setFrames(new AnimationFrame[]{
                new AnimationFrame(firstKeyframe, 0, indexOfSlot(animationName)),
                new AnimationFrame(lastKeyframe, indexOfSlot(animationName))
        });
    }

}
