/*
 * Receives the learner's response to an interaction: the object itself, or the speech
 * recognition result when the world listens for it.
 */
package com.obmebex.ai.english.framework.interactive.callback;

public interface InteractionCallback {

    void onInteract(Object result);
}
