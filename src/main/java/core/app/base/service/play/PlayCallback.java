/*
 * Told how a playback request ended: ready (it plays, what depends on it may start), or fallback
 * (it could not play, what depends on it goes the other way).
 */
package core.app.base.service.play;

public interface PlayCallback {

    void onReady();

    void onFallback();
}
