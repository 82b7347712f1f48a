/*
 * Nothing is expected of the player now: the automatic play and the hints leave the interactable
 * alone for this pass.
 */
package com.obmebex.ai.english.framework.interactive.action;

public class NoInteractionAction extends InteractionAction {

    @Override
    public int getState() {
        return STATE_WAITING;
    }
}
