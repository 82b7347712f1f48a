/*
 * Called when the object's animation ends: resets the object, sets the looping idle animation and
 * plays it, so the one-shot dance settles back into idle.
 */
package com.obmebex.ai.english.game.count.up.trace2;

import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;

class IdleAnimationListener implements AnimationListener {
    final DanceTweenCallback danceCallback;

    IdleAnimationListener(DanceTweenCallback danceCallback) {
        this.danceCallback = danceCallback;
    }

    @Override
    public void onComplete(AnimationEntity source) {
        CountUpTrace2World world = danceCallback.boingCallback.popCallback.audioTask.startSequence.world;
        world.objectEntity.reset();
        world.objectEntity.setAnimation("idle", true);
        world.objectEntity.play();
    }
}
