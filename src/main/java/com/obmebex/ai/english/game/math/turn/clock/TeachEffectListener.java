/*
 * Runs when the teacher has finished explaining the clock (the teach entity's "effect"): after a
 * moment the teacher slides away (TeachSlideRunnable), which ends the teach step.
 */
package com.obmebex.ai.english.game.math.turn.clock;

import com.obmebex.gdx.animation.SpineAnimationEntity;

class TeachEffectListener implements Runnable {

    final MathTurnClockWorld.TeachStep step;
    final SpineAnimationEntity entity;

    TeachEffectListener(MathTurnClockWorld.TeachStep step, SpineAnimationEntity entity) {
        this.step = step;
        this.entity = entity;
    }

    @Override
    public void run() {
        step.outer.runDelayed(new TeachSlideRunnable(this));
    }
}
