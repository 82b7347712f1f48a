/*
 * When the animation it listens to completes, bursts the balloon held by the given
 * StarShootCallback and removes that callback's star entity from the balloon's world.
 */
package com.obmebex.ai.english.game.object.speak.balloon.entity;

import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.entity.Entity;

class AnimationEndListener implements AnimationListener {
    final StarShootCallback callback;

    AnimationEndListener(StarShootCallback starShootCallback) {
        this.callback = starShootCallback;
    }

    @Override
    public void onComplete(AnimationEntity entity) {
        callback.balloon.burst();
        callback.balloon.world.removeEntity((Entity) callback.star);
    }
}
