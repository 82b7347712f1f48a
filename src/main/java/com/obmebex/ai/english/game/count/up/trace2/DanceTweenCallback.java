/*
 * Runs when the object's two-step move completes: plays the dance sound, sets a single non-looping
 * dance pass, and installs IdleAnimationListener so the object returns to idle when the dance
 * ends.
 */
package com.obmebex.ai.english.game.count.up.trace2;

import aurelienribon.tweenengine.BaseTween;

import com.obmebex.ai.english.framework.stage.action.ActionCallback;

class DanceTweenCallback implements ActionCallback {

    final BoingTweenCallback boingCallback;

    DanceTweenCallback(BoingTweenCallback boingCallback) {
        this.boingCallback = boingCallback;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        onAction(type, source);
    }

    public void onAction(int type, BaseTween<?> source) {
        CountUpTrace2World world = boingCallback.popCallback.audioTask.startSequence.world;
        world.asset.loadSound("dance").play();
        world.objectEntity.setAnimation("dance", false);
        world.objectEntity.setListener(new IdleAnimationListener(this));
        world.objectEntity.play();
    }
}
