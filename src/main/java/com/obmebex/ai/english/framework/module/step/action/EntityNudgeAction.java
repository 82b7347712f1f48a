/*
 * A step of a sequence that sends a dragged entity back to its place after a drop that is not
 * taken: a short shake, then its way back (returnToOriginWithHint) with a sound; it completes
 * once the entity is back.
 */
package com.obmebex.ai.english.framework.module.step.action;

import com.obmebex.ai.english.framework.element.common.entity.BaseDraggableSpineEntity;
import com.obmebex.gdx.media.MediaAction;

import engine.framework.base.action.Action;

public class EntityNudgeAction extends Action {

    private final BaseDraggableSpineEntity entity;
    private float duration = 0.1f;
    private MediaAction sound;

    public EntityNudgeAction(BaseDraggableSpineEntity entity) {
        this.entity = entity;
    }

    /** Seconds the way back lasts. */
    public EntityNudgeAction setDuration(float duration) {
        this.duration = duration;
        return this;
    }

    /** The sound played as the nudge starts. */
    public EntityNudgeAction setSound(MediaAction sound) {
        this.sound = sound;
        return this;
    }

    @Override
    public void execute() {
        if (sound != null) {
            sound.play();
        }
        entity.returnToOriginWithHint(duration, (type, source) -> complete());
    }
}
