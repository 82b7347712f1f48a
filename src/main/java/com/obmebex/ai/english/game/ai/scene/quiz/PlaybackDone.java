/*
 * Runs when the clip a PlaybackStart played is over: the start is done.
 */
package com.obmebex.ai.english.game.ai.scene.quiz;

class PlaybackDone implements Runnable {
    final PlaybackStart start;

    PlaybackDone(PlaybackStart start) {
        this.start = start;
    }

    @Override
    public void run() {
        start.done = true;
    }
}
