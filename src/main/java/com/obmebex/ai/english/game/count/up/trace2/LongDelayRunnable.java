/*
 * The latest end of the celebration: when the brick's animation has not handed over to the
 * companion by now, the start stage completes here, so the game goes on to its end.
 */
package com.obmebex.ai.english.game.count.up.trace2;

class LongDelayRunnable implements Runnable {

    final DanceRunnable danceRunnable;

    LongDelayRunnable(DanceRunnable danceRunnable) {
        this.danceRunnable = danceRunnable;
    }

    @Override
    public void run() {
        CountUpTrace2World.StartSequence startSequence = danceRunnable.boingCallback.popCallback.audioTask.startSequence;
        if (!startSequence.isFinished()) {
            startSequence.complete();
        }
    }
}
