/*
 * Plays the teach slide sound, then calls tweenColorAt on the teach entity with minus half the
 * world width and 0.5 s, handing completion to TeachSlideEndListener.
 */
package com.obmebex.ai.english.game.math.turn.clock;

import com.obmebex.ai.english.SoundEffects;

class TeachSlideRunnable implements Runnable {
    TeachSlideRunnable(TeachEffectListener key) {
        this.key = key;
    }

    final TeachEffectListener key;

    @Override
    public void run() {
        SoundEffects.TEACH_SLIDE.play(key.step.outer.game);
        float x = -key.step.outer.getWorldWidth() / 2;
        key.entity.tweenColorAt(x, 0.5f).setCallback(new TeachSlideEndListener(this));
    };
}
