/*
 * Drop handler put on each balloon for one answer step, with that step's actor as its only target.
 * A drop is accepted only when the balloon's view.state.word equals the actor's. A match ends the
 * step through catchBalloon and cancels the repeating prompt, and any other drop is handled as a
 * miss.
 */
package com.obmebex.ai.english.game.math.color.balloon;

import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.touch.drag.DropBox;
import com.obmebex.gdx.touch.drag.DropTargetListener;

import engine.framework.base.action.task.CancellableTask;

class BalloonDropTarget extends DropTargetListener {
    final MathColorBalloonWorld.BalloonAnswerStep step;
    final CancellableTask tween;

    BalloonDropTarget(MathColorBalloonWorld.BalloonAnswerStep step, Entity[] dropTargets, CancellableTask tween) {
        super(dropTargets);
        this.step = step;
        this.tween = tween;
    }

    @Override
    public void onDrop(Entity dragged, DropBox dropTarget, float DragPointerX, float DragPointerY) {
        Object color = dragged.getProperty("view.state.word");
        Object bodyPart = step.balloonActor.getProperty("view.state.word");
        if (color.equals(bodyPart)) {
            step.catchBalloon(dragged);
            tween.cancel();
        } else {
            onDropMissed(dragged, DragPointerX, DragPointerY);
        }
    }

    @Override
    public void onDropMissed(Entity dragged, float dropTouchX, float DropTouchY) {
        // Slides the balloon back to where the drag began over 0.5 s and plays return, wrong and
        // encouragement feedback; a wrong-color drop on the actor also ends up here.
        dragged.moveTo(getStartPosition(), 0.5f);
        SoundEffects.RETURN.play(step.getWorld().game);
        SoundEffects.WRONG.play(step.getWorld().game);
        AiEffects.ENCOURAGE.play(step.getWorld().game);
    }
}
