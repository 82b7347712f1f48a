/*
 * What an interactable expects the player to do (tap an entity, touch a point, drag, connect two
 * entities), read by the automatic play of test mode and by the hints. Each pass of the automatic
 * play steps the action: after the action has been carried out it waits some passes before it
 * is ready again, so one target is not tapped on every pass.
 */
package com.obmebex.ai.english.framework.interactive.action;

public abstract class InteractionAction {

    public static final int STATE_READY = 0;

    public static final int STATE_WAITING = 1;

    /** Passes to wait after each time the action is carried out. */
    public static final int DEFAULT_INTERVAL = 10;

    private int state = STATE_READY;

    private int waitPasses;

    public void step() {
        if (waitPasses > 0) {
            waitPasses--;
            state = STATE_WAITING;
        } else {
            state = STATE_READY;
            waitPasses = DEFAULT_INTERVAL;
        }
    }

    public int getState() {
        return state;
    }
}
