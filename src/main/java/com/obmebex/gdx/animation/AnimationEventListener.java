/*
 * Receives the key-frame events that an animation fires while it plays, with the name of the
 * animation that fired it and the event's name.
 */
package com.obmebex.gdx.animation;

public interface AnimationEventListener {

    void onEvent(AnimationEntity entity, String animationName, String eventName);
}
