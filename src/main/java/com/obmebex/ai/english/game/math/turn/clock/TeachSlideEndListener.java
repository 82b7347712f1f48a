/*
 * The teacher has slid away: the teach step is over and the rounds begin.
 */
package com.obmebex.ai.english.game.math.turn.clock;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class TeachSlideEndListener implements TweenCallback {

    final TeachSlideRunnable slide;

    TeachSlideEndListener(TeachSlideRunnable slide) {
        this.slide = slide;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        slide.key.step.nextStep();
    }
}
