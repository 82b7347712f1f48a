/*
 * Moves the world past MoveOutStep only when the last choice's exit slide ends: with three
 * choices, only the callback holding index 2 calls nextStage.
 */
package com.obmebex.ai.english.game.drawbook.select.animate;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class TweenCompleteCallback implements TweenCallback {
    DrawbookSelectAnimateWorld.MoveOutStep owner;
    int index;
    int total;

    TweenCompleteCallback(DrawbookSelectAnimateWorld.MoveOutStep owner, int index, int total) {
        this.owner = owner;
        this.index = index;
        this.total = total;
    }

    @Override
    public void onEvent(int i, BaseTween<?> baseTween) {
        if (index == total - 1) {
            owner.world.nextStage();
        }
    }
}
