/*
 * Builds a tween for a BaseDraggableSpineEntity whose end values come from the entity's
 * sortActions() result, with the constructor argument stored as the tween duration.
 */
package com.obmebex.ai.english.framework.tween;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.framework.element.common.entity.BaseDraggableSpineEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;

import com.obmebex.ai.english.framework.animation.tween.TweenFactory;

/**
 * 生成将实体移动到目标位置的补间
 */
public class ShakeTweenFactory extends TweenFactory<Entity> {

    private final float duration;

    public ShakeTweenFactory(float amplitude) {
        this.duration = amplitude;
    }


    @Override
    public BaseTween<?> create(Entity entity) {
        // Any other Entity type throws ClassCastException here.
        BaseDraggableSpineEntity spineEntity = (BaseDraggableSpineEntity)entity;
        Vector2 nextActions = spineEntity.sortActions();
        // Tween type 210, with the vector's x and y passed to a, and the result passed through
        // configure.
        return Tween.to(entity, EntityAccessor.XY, this.duration).target(nextActions.x, nextActions.y);
    }

}
