/*
 * A thing the learner answers with in a choice round (a picture card...): the round's
 * InteractiveManager registers it (initialize), judges it when it is tapped (its result) and tells
 * it the outcome: onSuccess for the right answer, onSelect for a wrong one, onCancel when the
 * round ends without it.
 */
package com.obmebex.ai.english.framework.interactive;

import com.obmebex.ai.english.framework.interactive.action.InteractionAction;
import com.obmebex.ai.english.framework.interactive.listener.InteractionListener;
import com.obmebex.gdx.entity.Entity;

public interface Interactive {

    String getTypeName();

    /** Where the hint points at it, or null. */
    InteractionAction getHint();

    /** Its judged result (InteractionListener.RIGHT for the answer). */
    InteractionListener getInteractionResult();

    /** Whether it takes the learner's answer now. */
    boolean isInteractive();

    /** It joins the round. */
    void initialize();

    /** The learner picked it and it is not the answer. */
    void onSelect();

    /** The learner picked it and it is the answer. */
    void onSuccess();

    /** The round ended without it being picked. */
    void onCancel();

    /** It was dropped on the target. */
    void onDropOn(Entity target);
}
