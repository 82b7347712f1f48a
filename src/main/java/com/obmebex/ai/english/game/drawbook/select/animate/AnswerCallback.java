/*
 * Click handler that PulseStep attaches to each choice. A click on the entity named "right" plays
 * that choice's "effect" animation and the correct sound, turns hints off, and starts the match
 * sequence, whose end moves on to MoveOutStep. Any other click plays the incorrect sound and the
 * short "fail" instruction.
 */
package com.obmebex.ai.english.game.drawbook.select.animate;

import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;

import engine.framework.base.input.touch.ClickListener;

class AnswerCallback extends ClickListener {
    private DrawbookSelectAnimateWorld.PulseStep pulseStep;
    private SpineAnimationEntity entity;

    AnswerCallback(DrawbookSelectAnimateWorld.PulseStep pulseStep, SpineAnimationEntity animationEntity) {
        this.pulseStep = pulseStep;
        this.entity = animationEntity;
    }

    @Override
    public void onClick(Entity entity) {
        if (entity.getName().equals("right")) {
            this.entity.playMain("effect");
            // 播放正确音效
            pulseStep.world.playCorrectSound2();
            pulseStep.world.setHintsEnabled(false);
            pulseStep.world.playMatchSequence(null, pulseStep.world.category, new Runnable() {
                @Override
                public void run() {
                    pulseStep.world.nextStage();
                }
            });
            // Disabling all choices right after the sequence starts blocks further clicks; a wrong
            // pick leaves them enabled for another try.
            pulseStep.world.entities2.each(Entity::disable);
        } else {
            pulseStep.world.playIncorrectSound2();
            pulseStep.world.setHintsEnabled(false);
            pulseStep.world.playShortInstruction("fail", pulseStep.world.category);
        }
    }
}
