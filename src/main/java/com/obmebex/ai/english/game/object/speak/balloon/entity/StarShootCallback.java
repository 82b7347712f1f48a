/*
 * Called when the star shot at a balloon arrives: the star plays its animation once more where it
 * landed, and when that ends AnimationEndListener bursts the balloon and removes the star.
 */
package com.obmebex.ai.english.game.object.speak.balloon.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.obmebex.gdx.animation.SpineAnimationEntity;

class StarShootCallback implements TweenCallback {
    final BalloonBaseEntity balloon;
    final SpineAnimationEntity star;

    StarShootCallback(BalloonBaseEntity balloon, SpineAnimationEntity star) {
        this.balloon = balloon;
        this.star = star;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        star.setAnimationListener(new AnimationEndListener(this));
        star.setAnimation("move", false);
        star.play();
    }
}
