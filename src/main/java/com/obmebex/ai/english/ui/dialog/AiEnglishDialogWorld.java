/*
 * Base world of the learning app's own dialogs. When shown, a dialog fades in the dim of its
 * world over whatever lies below it; a dialog with its own entrance sets the dim itself after
 * super.onShow(). Back cancels the dialog (DialogWorld.onCancel), which by default dismisses it.
 * Dialogs that wait for a download show its progress in updateProgress.
 */
package com.obmebex.ai.english.ui.dialog;

import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.game.lesson.scene.transition.LessonSceneTransitionGame;
import com.obmebex.lib.gdx.core.dialog.DialogWorld;

import engine.framework.base.context.GameContext;
import com.obmebex.gdx.action.audio.AudioAction;
import com.obmebex.gdx.tween.target.FloatObject;
import engine.framework.base.action.Action;

public abstract class AiEnglishDialogWorld<G extends AiEnglishDialogGame, A extends AiEnglishDialogAsset>
        extends DialogWorld<G, A> {

    public static final float DIM_ALPHA = 0.6f;
    public static final float DIM_DURATION = 0.3f;

    public AiEnglishDialogWorld(A asset) {
        super(asset);
    }

    @Override
    public void onShow() {
        super.onShow();
        fadeDim(DIM_ALPHA, DIM_DURATION);
    }

    /**
     * The next game the dialog launches comes in through the lesson transition (its cover scene).
     */
    public void showTransition() {
        LessonSceneTransitionGame transition = LessonSceneTransitionGame.getInstance();
        transition.setArgs("cover");
        GameContext.gameManager.setTransition(transition);
    }

    /**
     * Shows the progress (0 to 1) of the work the dialog waits for; PreloadUtil reports it. Only
     * dialogs that show progress override it.
     */
    public synchronized void updateProgress(float percent) {
    }

    /**
     * The dim of the dialog (FloatObject.VALUE tweens it), for dialogs with their own entrance.
     */
    protected final FloatObject fade = dimLayer;

    /**
     * Readies the dialog for its entrance: input on, no touch of an earlier showing held.
     */
    protected void prepareShow() {
        prepareEnter();
    }

    /**
     * Stops the voices the dialog plays; its music goes on.
     */
    protected void stopVoice() {
        for (Action action : getActionManager().getActions()) {
            if (action instanceof AudioAction) {
                removeAction(action);
            }
        }
    }

    /**
     * The learner listened to the word: it counts among the listened words of the lesson.
     */
    protected void recordWord(String word) {
        AppContext.lessonDataRef.addListeningWords(1);
    }
}
