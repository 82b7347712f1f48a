/*
 * A step of a sequence that sends a dragged entity back to where it started (its origin) and
 * completes when it is there.
 */
package com.obmebex.ai.english.framework.logic.common.action;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.obmebex.ai.english.framework.element.common.entity.BaseDraggableSpineEntity;

import engine.framework.base.action.Action;

public class SpineReturnAction extends Action {

    private final BaseDraggableSpineEntity entity;
    private float duration = 0.2f;

    public SpineReturnAction(BaseDraggableSpineEntity entity) {
        this.entity = entity;
    }

    public SpineReturnAction withDuration(float duration) {
        this.duration = duration;
        return this;
    }

    @Override
    public void execute() {
        entity.returnToOrigin(duration, new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                complete();
            }
        });
    }
}
