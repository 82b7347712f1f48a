/*
 * Something the learner can interact with in a template game. The interaction manager hints at
 * it and the automatic play of test mode carries out its action while it is interactable.
 */
package com.obmebex.ai.english.framework.interactive;

import com.obmebex.ai.english.framework.interactive.action.InteractionAction;

public interface Interactable {

    /**
     * What the learner is expected to do with it now, or null when nothing is expected.
     */
    InteractionAction getInteractionAction();

    boolean isInteractable();

    /**
     * Whether it can be interacted with now (isInteractable).
     */
    default boolean canInteract() {
        return isInteractable();
    }

    /**
     * The result of the learner's last interaction with it, or null when it keeps none.
     */
    default com.obmebex.ai.english.framework.interactive.listener.InteractionListener getInteractionListener() {
        return null;
    }
}
