/*
 * The default handlers of MediaListener's events, callable from an override that wants the
 * default behaviour explicitly. By default a listener ignores every event; in particular a stop
 * or a pause is never turned into a completion.
 */
package com.obmebex.gdx.media;

public final class MediaCallbacks {

    private MediaCallbacks() {
    }

    public static void onComplete(MediaListener listener, MediaAction media) {
        // Ignored by default.
    }

    public static void onStart(MediaListener listener, MediaAction media) {
        // Ignored by default.
    }

    public static void onStop(MediaListener listener, MediaAction media) {
        // Ignored by default: a stop is not a completion.
    }

    public static void onPause(MediaListener listener, MediaAction media) {
        // Ignored by default.
    }
}
