/*
 * Handles completion of the carry timeline. It sets the claw to level 1 and plays the throw sound.
 * It then starts a type-100 tween on the object toward -720 over DURATION_RELEASE, alongside a
 * Timeline that tweens its Y to -100 and a type-303 value to half of BASE_SCALE, each over half
 * that time. ThrowLandedCallback is attached to the Timeline, not to the type-100 tween.
 */
package com.obmebex.ai.english.game.object.find.crane.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.obmebex.ai.english.game.object.find.crane.ObjectFindCraneWorld;

/**
 * 上升移动完成后抛出对象
 */
class ThrowCallback implements TweenCallback {
    final GrabCallback grabCallback;

    ThrowCallback(GrabCallback grabCallback) {
        this.grabCallback = grabCallback;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        if (type == TweenCallback.COMPLETE) {
            // claw释放状态
            grabCallback.vehicle.mClaw.setLevel(1);

            grabCallback.vehicle.mWorld.playSound("throw_2");

            // 抛出时的旋转
            Tween.from(grabCallback.entity, 100, ObjectFindCraneVehicle.DURATION_RELEASE)
                    .target(-720f)
                    .start(grabCallback.vehicle.mWorld.getTweenManager());

            // 上抛并缩小
            Timeline.createParallel().push(
                    Tween.to(grabCallback.entity, 204, ObjectFindCraneVehicle.DURATION_RELEASE / 2)
                            .target(-100))
                    .push(
                            Tween.to(grabCallback.entity, 303, ObjectFindCraneVehicle.DURATION_RELEASE / 2)
                                    .target(ObjectFindCraneWorld.BASE_SCALE * 0.5f)
                    )
                    .start(grabCallback.vehicle.mWorld.getTweenManager())
                    .setCallback(new ThrowLandedCallback(this));
        }
    }
}
