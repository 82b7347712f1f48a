/*
 * When the brick animation ends, shows the mascot again and passes IdleRunnable as the follow-up.
 */
package com.obmebex.ai.english.game.count.up.trace2;

import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;

class ReturnAnimationListener implements AnimationListener {
    final DanceRunnable danceRunnable;

    ReturnAnimationListener(DanceRunnable danceRunnable) {
        this.danceRunnable = danceRunnable;
    }

    @Override
    public void onComplete(AnimationEntity source) {
        CountUpTrace2World world = danceRunnable.boingCallback.popCallback.audioTask.startSequence.world;
        world.mascotEntity.show(new IdleRunnable(this));
    }
}
