/*
 * Runs when the teaching character's entrance animation ends: the intro goes on with the
 * character's exit (ExitRunnable). Keeps the intro step and the character for the callbacks that
 * follow.
 */
package com.obmebex.ai.english.game.math.time.electrical;

import com.obmebex.gdx.animation.SpineAnimationEntity;

class TeachEffectCallback implements Runnable {
    final MathTimeElectricalWorld.IntroduceStep this$1;
    final SpineAnimationEntity val$a;

    TeachEffectCallback(MathTimeElectricalWorld.IntroduceStep step, SpineAnimationEntity teach) {
        this.this$1 = step;
        this.val$a = teach;
    }

    @Override
    public void run() {
        new ExitRunnable(this).run();
    }
}
