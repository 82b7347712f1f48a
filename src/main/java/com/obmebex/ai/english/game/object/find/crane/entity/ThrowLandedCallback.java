/*
 * Runs after the throw timeline completes. It moves the object to the loaded-object Z order, then
 * tweens its Y to the world's ground Y plus 170 and its type-303 value back to BASE_SCALE, each
 * over half of DURATION_DROP. The Z order changes before the fall begins, so the object is sorted
 * with loaded objects for the whole drop, and DropCallback finishes the chain.
 */
package com.obmebex.ai.english.game.object.find.crane.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.obmebex.ai.english.game.object.find.crane.ObjectFindCraneWorld;

/**
 * 抛出完成后将对象落到底部并恢复大小
 */
class ThrowLandedCallback implements TweenCallback {
    final ThrowCallback throwCallback;

    ThrowLandedCallback(ThrowCallback throwCallback) {
        this.throwCallback = throwCallback;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        if (type == TweenCallback.COMPLETE) {
            // 更改物体加入背景中
            throwCallback.grabCallback.entity.setZOrder(ObjectFindCraneWorld.ZORDER_OBJECT_LOADED);

            Timeline.createParallel().push(
                    Tween.to(throwCallback.grabCallback.entity, 204, ObjectFindCraneVehicle.DURATION_DROP / 2)
                            .target(throwCallback.grabCallback.vehicle.mWorld.getGroundY() + 170f))
                    .push(
                            Tween.to(throwCallback.grabCallback.entity, 303, ObjectFindCraneVehicle.DURATION_DROP / 2)
                                    .target(ObjectFindCraneWorld.BASE_SCALE * 1f)
                    )
                    .start(throwCallback.grabCallback.vehicle.mWorld.getTweenManager())
                    .setCallback(new DropCallback(this));
        }
    }
}
