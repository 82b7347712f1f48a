/*
 * Runs 2 s after the boing: schedules ShortDelayRunnable at 3.2 and LongDelayRunnable at 7, sets
 * the mascot's visibility to 0, and plays the brick animation with ReturnAnimationListener waiting
 * for its end.
 */
package com.obmebex.ai.english.game.count.up.trace2;

import com.obmebex.gdx.entity.Entity;

class DanceRunnable implements Runnable {

    final BoingTweenCallback boingCallback;

    DanceRunnable(BoingTweenCallback boingCallback) {
        this.boingCallback = boingCallback;
    }

    @Override
    public void run() {
        CountUpTrace2World world = boingCallback.popCallback.audioTask.startSequence.world;
        world.schedule(new ShortDelayRunnable(this), 3.2f);

        world.schedule(new LongDelayRunnable(this), 7f);

        world.mascotEntity.setVisibility(Entity.VISIBLE);
        world.brickEntity.setListener(new ReturnAnimationListener(this));
        world.brickEntity.play();
    }
}
