/*
 * Third link: plays the boing effect, moves the object in two steps ending at the level's offsets,
 * and separately schedules DanceRunnable 2 s later, whether or not the move has finished.
 */
package com.obmebex.ai.english.game.count.up.trace2;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import engine.core.base.action.sequence.TweenSequence;
import engine.framework.base.action.tween.move.MoveToAction;

class BoingTweenCallback implements TweenCallback {

    final PopTweenCallback popCallback;

    BoingTweenCallback(PopTweenCallback popCallback) {
        this.popCallback = popCallback;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        CountUpTrace2World world = popCallback.audioTask.startSequence.world;
        world.playEffect("button_boing");

        // Both targets are computed from the position when this callback runs: (x + 48, y − 80) in
        // 0.2 s, then (x + 168 + offsetX, y + 120 + offsetY) in 0.5 s, so from (100, 200) with
        // offsets (10, −20) the object ends at (278, 300).
        TweenSequence tweenSequence = (TweenSequence)
          new TweenSequence().add(new MoveToAction(world.objectEntity)
                .to(world.objectEntity.getX() +  48, world.objectEntity.getY() - 80)
                .duration(0.2f)
          );

        ((TweenSequence) ((TweenSequence) tweenSequence
                .add(new MoveToAction(world.objectEntity)
                        .to(world.objectEntity.getX() + 168 + popCallback.audioTask.offsetX,
                                world.objectEntity.getY() + 120 + popCallback.audioTask.offsetY)
                        .duration(0.5f)))
                .onComplete(new DanceTweenCallback(this)))
                .start();

        world.schedule(new DanceRunnable(this), 2f);
    }
}
