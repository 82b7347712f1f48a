/*
 * A game's line of media that must not overlap (voices, instructions): each one starts when the
 * one before it has completed or been stopped. queue appends at the end, schedule puts a media
 * next in line, and a callback given with queueWithCallback runs when its media completes.
 */
package com.obmebex.gdx.media;

import java.util.ArrayDeque;
import java.util.Deque;

public class MediaQueue {

    private static final class Entry {
        final MediaAction media;
        final Runnable callback;

        Entry(MediaAction media, Runnable callback) {
            this.media = media;
            this.callback = callback;
        }
    }

    private final Deque<Entry> pending = new ArrayDeque<>();
    private Entry current;

    private final MediaListener advance = new MediaListener() {
        @Override
        public void onComplete(MediaAction media) {
            finishCurrent(media, true);
        }

        @Override
        public void onStop(MediaAction media) {
            finishCurrent(media, false);
        }
    };

    /** Appends the media to the end of the line. */
    public void queue(MediaAction... media) {
        for (MediaAction item : media) {
            if (item != null) {
                pending.addLast(new Entry(item, null));
            }
        }
        playNext();
    }

    /** Appends the media and runs the callback once it completes. */
    public void queueWithCallback(MediaAction media, Runnable callback) {
        if (media != null) {
            pending.addLast(new Entry(media, callback));
            playNext();
        }
    }

    /**
     * Plays the media in the line (after what is waiting) and runs the callback, if any, once it
     * completes; a missing clip (no media) plays as a silence of a short spoken line (a second),
     * as long as the callers' moves under it take.
     */
    public void play(MediaAction media, Runnable callback) {
        queueWithCallback(media != null ? media : MediaHandle.silence(1), callback);
    }

    /** Puts the media next in line, before everything already waiting. */
    public void schedule(MediaAction media) {
        if (media != null) {
            pending.addFirst(new Entry(media, null));
            playNext();
        }
    }

    public boolean isPlaying() {
        return current != null;
    }

    /** Drops everything waiting and stops the media playing. */
    public void clear() {
        pending.clear();
        Entry playing = current;
        current = null;
        if (playing != null) {
            playing.media.removeListener(advance);
            playing.media.stop();
        }
    }

    private void playNext() {
        if (current != null || pending.isEmpty()) {
            return;
        }
        current = pending.pollFirst();
        current.media.addListener(advance);
        current.media.play();
    }

    private void finishCurrent(MediaAction media, boolean completed) {
        if (current == null || current.media != media) {
            return;
        }
        Entry done = current;
        current = null;
        media.removeListener(advance);
        if (completed && done.callback != null) {
            done.callback.run();
        }
        playNext();
    }

    /** Plays the media in the line, after what is waiting. */
    public void play(MediaAction media) {
        play(media, null);
    }
}
