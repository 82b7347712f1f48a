/*
 * A while into the dance the picture is cheered once more: a praise voice, picked at random.
 */
package com.obmebex.ai.english.game.count.up.trace2;

import com.obmebex.ai.english.SoundEffects;

class ShortDelayRunnable implements Runnable {

    final DanceRunnable danceRunnable;

    ShortDelayRunnable(DanceRunnable danceRunnable) {
        this.danceRunnable = danceRunnable;
    }

    @Override
    public void run() {
        CountUpTrace2World world = danceRunnable.boingCallback.popCallback.audioTask.startSequence.world;
        world.playMedia(SoundEffects.praise.random(world.game));
    }
}
