/*
 * Second link: removes the puzzle overlay, plays the brick's one-shot effect animation, raises the
 * object above the dots at Z_ORDER_NUMBER, enables it with a looping idle queued, then tweens its
 * scale and passes on to BoingTweenCallback.
 */
package com.obmebex.ai.english.game.count.up.trace2;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class PopTweenCallback implements TweenCallback {

    final AudioTimelineTask audioTask;

    PopTweenCallback(AudioTimelineTask audioTask) {
        this.audioTask = audioTask;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        CountUpTrace2World world = audioTask.startSequence.world;
        world.removeEntity(world.puzzleEntity);
        world.brickEntity.playMain("effect", false);
        // Bring objectEntity to the front
        world.objectEntity.setZOrder(CountUpTrace2World.Z_ORDER_NUMBER);
        world.objectEntity.setEnabled(true);
        world.objectEntity.addAnimation("idle", true);
        world.objectEntity.tweenScaleAt(0, 0.5f).setCallback(new BoingTweenCallback(this));
    }
}
