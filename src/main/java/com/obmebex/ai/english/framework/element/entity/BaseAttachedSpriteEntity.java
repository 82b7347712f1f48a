/*
 * Makes a second entity follow this sprite. After each sprite update, the attached entity copies
 * the sprite's visibility and takes its rotation, average scale and alpha, each multiplied by a
 * per-instance factor. A subclass hook then finishes the sync. The attached entity's z-order is
 * set once, at construction, one step above the sprite by default.
 */
package com.obmebex.ai.english.framework.element.entity;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;

public abstract class BaseAttachedSpriteEntity extends SpriteEntity {

    private Entity attachedEntity;

    /**
     * Multipliers on the sprite's own values. All start at 1, so by default the attached entity
     * gets them unchanged: a sprite rotation of 30 gives an attached rotation of 30 * 1 = 30.
     */
    private float relativeRotation, relativeScale, relativeAlpha;
    private int relativeZOrder;

    public BaseAttachedSpriteEntity(SpriteEntity entity, Entity attachedEntity) {
        super(entity);
        this.attachedEntity = attachedEntity;
        // The wrapper takes its name from the attached entity, not from the copied sprite.
        setName(attachedEntity.getName());

        this.relativeScale = 1;
        this.relativeAlpha = 1;
        this.relativeRotation = 1;
        // relativeZOrder is read only by the z-order line below, so a later setRelativeZOrder call
        // does not re-layer the attached entity.
        this.relativeZOrder = 1;

        // 初始化 z-order
        attachedEntity.setZOrder(getZOrder() + relativeZOrder);
    }

    protected void setRelativeAlpha(float relativeAlpha) {
        this.relativeAlpha = relativeAlpha;
    }

    protected void setRelativeRotation(float relativeRotation) {
        this.relativeRotation = relativeRotation;
    }

    protected void setRelativeScale(float relativeScale) {
        this.relativeScale = relativeScale;
    }

    protected void setRelativeZOrder(int relativeZOrder) {
        this.relativeZOrder = relativeZOrder;
    }

    protected Entity getAttachedEntity() {
        return attachedEntity;
    }

    protected abstract void updateAttached(Entity attachedEntity);

    @Override
    public void updateSelf(float delta) {
        // The sprite updates first, so the values copied below are from this frame.
        super.updateSelf(delta);

        attachedEntity.setVisibility(getVisibility());
        attachedEntity.setRotation(getRotation() * this.relativeRotation);
        attachedEntity.setUniformScale(getAverageScale() * this.relativeScale);
        attachedEntity.setAlpha(getAlpha() * this.relativeAlpha);

        // Runs after the shared values are copied, so subclasses can override any of them.
        updateAttached(attachedEntity);
    }

}
