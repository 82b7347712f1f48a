/*
 * Base step of the scripted flow (sequences, groups, moves, delays, sounds). It is an action of
 * the engine: started alone or inside a stage sequence or group, execute does the work and finish
 * tells the container that the step is done, at once or later from a callback.
 */
package com.obmebex.ai.english.framework.flow.task;

import engine.framework.base.action.Action;

public abstract class SoundTask extends Action {

    /**
     * Ends the step: the action completes and its container moves on.
     */
    public void finish() {
        complete();
    }


    /**
     * The instruction the step played is over: the step finishes.
     */
    public void onInstructionDone() {
        finish();
    }

    /**
     * Told when a voice a step plays starts, ends or cannot play.
     */
    public interface VoiceCallback {
        void onStart();

        void onComplete();

        void onError();
    }
}
