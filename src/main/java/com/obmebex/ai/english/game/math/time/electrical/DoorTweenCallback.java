/*
 * Runs when the exit slide ends. It finishes the held intro step and then runs a
 * ClockTweenCallback on every question clock in the world, which reveals them.
 */
package com.obmebex.ai.english.game.math.time.electrical;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class DoorTweenCallback implements TweenCallback {
    final ExitRunnable outer;

    DoorTweenCallback(ExitRunnable outer) {
        this.outer = outer;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        outer.outer.this$1.finish();
        outer.outer.this$1.getWorld().questionClocks.eachIndexed(new ClockTweenCallback(this));
    }
}
