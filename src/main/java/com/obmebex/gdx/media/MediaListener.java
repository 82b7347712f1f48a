/*
 * Receives the life events of a MediaAction. Every event has a default in MediaCallbacks, which
 * ignores it, so a listener overrides only the events it cares about.
 */
package com.obmebex.gdx.media;

public interface MediaListener {

    /** The media played to its natural end. */
    default void onComplete(MediaAction media) {
        MediaCallbacks.onComplete(this, media);
    }

    default void onStart(MediaAction media) {
        MediaCallbacks.onStart(this, media);
    }

    /** The media was stopped before its end; onComplete does not follow. */
    default void onStop(MediaAction media) {
        MediaCallbacks.onStop(this, media);
    }

    default void onPause(MediaAction media) {
        MediaCallbacks.onPause(this, media);
    }
}
