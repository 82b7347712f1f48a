/*
 * Plays voices one at a time: a new clip stops the one still playing, and a task runs when a clip
 * has played to its end.
 */
package app.engine.base.service;

import com.obmebex.gdx.media.MediaAction;

public class AudioPlayer {

    private MediaAction current;

    public synchronized void play(MediaAction media, Runnable onComplete) {
        stop();
        current = media;
        if (onComplete != null) {
            media.setOnComplete(onComplete);
        }
        media.play();
    }

    public synchronized void stop() {
        if (current != null && current.isPlaying()) {
            current.stop();
        }
        current = null;
    }

    public synchronized boolean isPlaying() {
        return current != null && current.isPlaying();
    }

}
