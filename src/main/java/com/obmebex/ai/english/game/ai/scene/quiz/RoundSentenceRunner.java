/*
 * Plays one sentence of a speaking-round prompt through the listener and passes it a
 * RoundSentenceDone made from this runner, which carries the shared flags array and this
 * sentence's index.
 */
package com.obmebex.ai.english.game.ai.scene.quiz;

import com.obmebex.gdx.media.MediaHandle;

class RoundSentenceRunner implements Runnable {
    final RoundAsrListener listener;
    final MediaHandle media;
    final boolean[] flags;
    final int index;

    RoundSentenceRunner(RoundAsrListener listener, MediaHandle media, boolean[] flags, int index) {
        this.listener = listener;
        this.media = media;
        this.flags = flags;
        this.index = index;
    }

    @Override
    public void run() {
        listener.playMedia(media, new RoundSentenceDone(this));
    }
}
