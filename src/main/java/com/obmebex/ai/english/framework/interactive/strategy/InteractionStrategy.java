/*
 * Decides which interactable the interaction manager hints at and how the hint is shown.
 */
package com.obmebex.ai.english.framework.interactive.strategy;

import com.obmebex.ai.english.framework.interactive.Interactable;
import com.obmebex.ai.english.framework.interactive.InteractionManager;

import java.util.List;

public interface InteractionStrategy {

    /**
     * The interactable to hint at among the registered ones, or null when none is due.
     */
    Interactable select(InteractionManager manager, List<Interactable> interactables);

    void showHint(InteractionManager manager, Interactable target);
}
