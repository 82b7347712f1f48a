/*
 * Tween callback that MoveInStep gives each choice's slide-in: when the slide of the last choice
 * (index total - 1) ends, the world moves on to the next stage.
 */
package com.obmebex.ai.english.game.drawbook.select.animate;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class EnterTweenCallback implements TweenCallback {
    private final DrawbookSelectAnimateWorld.MoveInStep owner;
    private final int index;
    private final int total;

    EnterTweenCallback(DrawbookSelectAnimateWorld.MoveInStep owner, int index, int total) {
        this.owner = owner;
        this.index = index;
        this.total = total;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        if (type == COMPLETE && index == total - 1) {
            owner.getWorld().nextStage();
        }
    }
}
