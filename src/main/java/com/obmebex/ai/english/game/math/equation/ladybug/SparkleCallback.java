/*
 * Per-bug step of the wrong-answer chain: spawns a sparkle scaled to 0.7 at the bug's centre,
 * matching its rotation. It then hands the bug, with its position in the batch, to
 * EffectEndListener.
 */
package com.obmebex.ai.english.game.math.equation.ladybug;

import com.obmebex.ai.english.AnimationNames;
import com.obmebex.gdx.animation.SpineAnimationEntity;

import engine.framework.base.function.EntityCallback;

class SparkleCallback implements EntityCallback.Indexed<SpineAnimationEntity> {

    final CorrectAnswerSequence sequence;

    SparkleCallback(CorrectAnswerSequence sequence) {
        this.sequence = sequence;
    }

    @Override
    public void call(SpineAnimationEntity object, int index, int total) {
        SpineAnimationEntity effect = AnimationNames.SPARKLE.withScale(0.7F).spawn(sequence.world.getRoot(), object.getCenterPosition());
        effect.setRotation(object.getRotation());
        // index and total are passed along so that only the last bug re-enables dragging.
        effect.setEventListener(new EffectEndListener(this, object, index, total));
    }
}
