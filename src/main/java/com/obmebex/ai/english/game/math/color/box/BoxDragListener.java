/*
 * Judges drags of one object during one PutStep. A drag start plays the pick-up sound through the
 * world's game; a drag end asks the step for the nearest overlapping box, then either places the
 * object or sends it back. Each round installs a new listener bound to its own step.
 */
package com.obmebex.ai.english.game.math.color.box;

import com.obmebex.ai.english.SoundEffects;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;

import engine.framework.base.input.touch.ClickListener;

class BoxDragListener extends ClickListener<Entity> {

    final MathColorBoxWorld.PutStep task;

    /**
     * Drag end uses this stored object, not the entity passed to the callback.
     */
    final SpriteEntity entity;

    BoxDragListener(final MathColorBoxWorld.PutStep task, SpriteEntity entity) {
        this.task = task;
        this.entity = entity;
    }

    @Override
    public void onTouchDown(Entity entity, float x, float y) {

        SoundEffects.PICK_UP.play(task.getWorld().game);
    }

    @Override
    public void onTouchUp(Entity e, float x, float y) {

        SpineAnimationEntity box = task.findNearestBox(entity);
        // 没有找到容器
        if (box == null) {
            // A drop on no box returns the object without the error effects.
            task.returnToOrigin(entity, box);
            return;
        }
        // 找到box
        else {
            // The drop counts only if the box's tag equals the object's tag and the box is this
            // round's target; any other box sends the object back with error feedback.
            if (box.getTag() == entity.getTag() && box == (task.boxEntity)) {
                task.placeCorrect(entity, box);
            } else {
                task.returnToOrigin(entity, box);
            }
        }

    }

}
