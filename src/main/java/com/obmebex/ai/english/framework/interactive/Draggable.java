/*
 * An interactable of a template game that the learner presses and then lets go on a target or
 * taps: it names its type, makes the action that the hints and the automatic play carry out and
 * the listener that judges where it was let go, and hears the press, the right drop or tap
 * (onClick), the wrong one (onRelease) and its removal. The Interactable members answer through
 * these.
 */
package com.obmebex.ai.english.framework.interactive;

import com.obmebex.ai.english.framework.interactive.action.InteractionAction;
import com.obmebex.ai.english.framework.interactive.listener.InteractionListener;

public interface Draggable extends Interactable {

    String getTypeName();

    InteractionAction createInteractionAction();

    InteractionListener createInteractionListener();

    boolean isInteractEnabled();

    /**
     * The learner pressed it; draggables that react to the press override this.
     */
    default void onPress() {
    }

    /**
     * Let go on its target, or tapped when it is the right one.
     */
    void onClick();

    /**
     * Let go elsewhere: it goes back.
     */
    void onRelease();

    /**
     * It leaves the game; draggables that hold something to free override this.
     */
    default void onDestroy() {
    }

    /**
     * A new step of the game begins (InteractionManager.update): draggables that take part in
     * some steps only get ready for it or stand aside.
     */
    default void onReset() {
    }

    @Override
    default InteractionAction getInteractionAction() {
        return createInteractionAction();
    }

    @Override
    default boolean isInteractable() {
        return isInteractEnabled();
    }

    @Override
    default InteractionListener getInteractionListener() {
        return createInteractionListener();
    }

    /**
     * The name of its kind (getTypeName).
     */
    default String getEntityName() {
        return getTypeName();
    }

    /**
     * Whether it accepts interaction now (isInteractEnabled, under the name some draggables use).
     */
    default boolean isInteractive() {
        return isInteractEnabled();
    }

    /**
     * The learner's move with it was right (onClick).
     */
    default void onComplete() {
        onClick();
    }

    /**
     * The learner's move with it was not taken (onRelease).
     */
    default void onCancel() {
        onRelease();
    }

    /**
     * It accepts interaction from now on; draggables that keep a flag for it override this.
     */
    default void enableInteraction() {
    }

    /**
     * It becomes the one the learner plays with (onReset).
     */
    default void onActivate() {
        onReset();
    }

    /**
     * It joins the game (addInteractive): draggables that set themselves up then override this.
     */
    default void onInit() {
    }

    /**
     * The hint text shown for the draggable; none unless it gives one.
     */
    default String getHint() {
        return null;
    }

    /**
     * What the hints and the automatic play carry out (createInteractionAction, under the name
     * some draggables use).
     */
    default InteractionAction createHintAction() {
        return createInteractionAction();
    }

    /**
     * The result of the learner's last move with it (getInteractionListener, under the name some
     * draggables use).
     */
    default InteractionListener getResult() {
        return getInteractionListener();
    }

    /**
     * It becomes the selected one (a TV's focus); draggables that show the focus override this.
     */
    default void onFocusGained() {
    }

    /**
     * It stops being the selected one; draggables that show the focus override this.
     */
    default void onFocusLost() {
    }

    /**
     * It stops accepting interaction; draggables that keep a flag for it override this.
     */
    default void disableInteract() {
    }
}
