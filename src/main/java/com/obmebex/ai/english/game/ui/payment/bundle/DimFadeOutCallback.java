/*
 * Tween callback that removes the dim overlay held by its DimFadeOutTask from that task's world
 * when the fade-out tween fires it.
 */
package com.obmebex.ai.english.game.ui.payment.bundle;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class DimFadeOutCallback implements TweenCallback {

    final DimFadeOutTask task;

    DimFadeOutCallback(DimFadeOutTask task) {
        this.task = task;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        task.world.removeEntity(task.entity);
    }
}
