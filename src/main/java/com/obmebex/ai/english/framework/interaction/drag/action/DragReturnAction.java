/*
 * Moves a dragged entity to a point (its place, or where it is dropped) over a time, ending its
 * drag when it gets there; the action completes then.
 */
package com.obmebex.ai.english.framework.interaction.drag.action;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.framework.element.common.entity.BaseDraggableSpineEntity;

import engine.framework.base.action.Action;

public class DragReturnAction extends Action {

    private final BaseDraggableSpineEntity entity;
    private float duration;
    private Vector2 target;

    public DragReturnAction(BaseDraggableSpineEntity entity) {
        this.entity = entity;
    }

    public DragReturnAction setDuration(float duration) {
        this.duration = duration;
        return this;
    }

    /** Where the entity goes; without one it goes back to its place (its origin). */
    public DragReturnAction setTarget(Vector2 target) {
        this.target = target.cpy();
        return this;
    }

    /** A sound played as the entity sets off. */
    public DragReturnAction withSound(com.obmebex.gdx.media.Sound sound) {
        this.sound = sound;
        return this;
    }

    private com.obmebex.gdx.media.Sound sound;

    @Override
    public void execute() {
        if (sound != null) {
            sound.play();
        }
        Vector2 to = target != null ? target : entity.getOriginPosition();
        entity.tweenTo(to, duration, (type, source) -> complete());
    }

    /** The entity goes to the point (setTarget). */
    public DragReturnAction moveTo(Vector2 point) {
        return setTarget(point);
    }
}
