/*
 * Final step of the grab chain: when the drop timeline completes, it plays the landing sound,
 * appends the object to the world's loadedObjects and calls onGrabEnd. It reaches the vehicle and
 * the object through the earlier callbacks.
 */
package com.obmebex.ai.english.game.object.find.crane.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * 娃娃落下
 */
class DropCallback implements TweenCallback {
    final ThrowLandedCallback throwLandedCallback;

    DropCallback(ThrowLandedCallback throwLandedCallback) {
        this.throwLandedCallback = throwLandedCallback;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        if (type == TweenCallback.COMPLETE) {
            throwLandedCallback.throwCallback.grabCallback.vehicle.mWorld.playSound("box_drop");
            // 将对象加入列表中
            throwLandedCallback.throwCallback.grabCallback.vehicle.mWorld.loadedObjects.add(throwLandedCallback.throwCallback.grabCallback.entity);

            // Called after the add, so onGrabEnd runs with the object already in loadedObjects.
            throwLandedCallback.throwCallback.grabCallback.vehicle.mWorld.onGrabEnd();
        }
    }
}
