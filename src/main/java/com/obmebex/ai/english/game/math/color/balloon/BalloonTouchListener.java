/*
 * Click listener put on each balloon during an answer step: pressing plays the touch sound through
 * the step's world, and releasing does nothing, so dropping is handled only by BalloonDropTarget.
 */
package com.obmebex.ai.english.game.math.color.balloon;

import com.obmebex.ai.english.SoundEffects;
import com.obmebex.gdx.entity.Entity;

import engine.framework.base.input.touch.ClickListener;

class BalloonTouchListener extends ClickListener {
    final MathColorBalloonWorld.BalloonAnswerStep step;

    BalloonTouchListener(MathColorBalloonWorld.BalloonAnswerStep step) {
        this.step = step;
    }

    @Override
    public void onTouchDown(Entity entity, float x, float y) {
        SoundEffects.TOUCH.play(step.getWorld().game);
    }

    @Override
    public void onTouchUp(Entity entity, float x, float y) {
    }
}
