/*
 * Told when something that plays (a sound, an animation) has played to its end.
 */
package engine.gdx.core.audio;

public interface PlaybackListener {

    void onComplete();
}
