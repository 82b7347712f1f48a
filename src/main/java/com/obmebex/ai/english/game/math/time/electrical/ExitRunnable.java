/*
 * Plays the teach-exit sound, then slides the entity held by the outer callback left by half the
 * world width over 0.5 s. When that slide ends, it passes control on to DoorTweenCallback.
 */
package com.obmebex.ai.english.game.math.time.electrical;

import com.obmebex.ai.english.SoundEffects;

class ExitRunnable implements Runnable {
    final TeachEffectCallback outer;

    ExitRunnable(TeachEffectCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        SoundEffects.TEACH_EXIT.play(outer.this$1.getWorld().game);
        TeachEffectCallback callback = outer;
        callback.val$a.moveByX(-callback.this$1.getWorld().getWidth() / 2, 0.5f).setCallback(new DoorTweenCallback(this));
    }
}
