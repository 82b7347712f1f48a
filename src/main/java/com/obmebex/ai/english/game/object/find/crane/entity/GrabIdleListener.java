/*
 * Animation listener that, once the grabbed object's current animation completes, switches it to a
 * looping "idle" animation and starts playback again.
 */
package com.obmebex.ai.english.game.object.find.crane.entity;

import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;

class GrabIdleListener implements AnimationListener {
    final GrabCallback grabCallback;

    GrabIdleListener(GrabCallback grabCallback) {
        this.grabCallback = grabCallback;
    }

    @Override
    public void onComplete(AnimationEntity entity) {
        // 循环播放 idle
        grabCallback.entity.setAnimation("idle", true);
        grabCallback.entity.play();
    }
}
