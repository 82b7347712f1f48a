/*
 * Checks used when entities are bound to the interaction manager.
 */
package com.obmebex.ai.english.framework.interactive;

public final class InteractionHelper {

    private InteractionHelper() {
    }

    /**
     * True for an interactable that currently accepts interaction.
     */
    public static boolean isInteractable(Object object) {
        return object instanceof Interactable && ((Interactable) object).isInteractable();
    }

    /**
     * False only for an interactable that refuses interaction now; anything else may be
     * touched.
     */
    public static boolean canInteract(Object object) {
        return !(object instanceof Interactable) || ((Interactable) object).isInteractable();
    }

    /**
     * Whether the hints point at the interactable: it accepts interaction and its result is the
     * right answer.
     */
    public static boolean shouldShowHint(Interactable interactable) {
        com.obmebex.ai.english.framework.interactive.listener.InteractionListener result = interactable.getInteractionListener();
        return interactable.isInteractable() && result != null
                && result.resultCode == com.obmebex.ai.english.framework.interactive.listener.InteractionListener.RIGHT;
    }
}
