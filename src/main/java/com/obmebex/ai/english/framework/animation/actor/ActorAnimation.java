/*
 * What a character that the steps drive can play: a clip now and then, once, or looping, and the
 * notice of a clip's event.
 */
package com.obmebex.ai.english.framework.animation.actor;

public interface ActorAnimation {

    /** Plays the clip once at a fixed interval, without end. */
    void playPeriodically(String animationName);

    /** Plays the clip once (the track it plays on). */
    com.esotericsoftware.spine.AnimationState.TrackEntry playOnce(String animationName);

    void playLoop(String animationName);

    /** A clip's event, by name. */
    void onAnimation(String name);
}
