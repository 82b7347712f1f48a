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

    // ------------------------------------------------------------------ idle hint and TV focus

    // Seconds without a touch before the dialog hints what to tap
    public static final float HINT_DELAY = 5f;

    /**
     * The hand that shows what to tap once the dialog waits (enableHint), made from the shared
     * hint animation when the dialog's assets list it; null otherwise.
     */
    protected com.obmebex.lib.gdx.core.entity.hint.HintEntity hintEntity;

    /**
     * The dim of the dialog (FloatObject.VALUE tweens it), as fade.
     */
    protected final FloatObject dimAlpha = dimLayer;

    private boolean hintEnabled;
    private float idleTime;

    /**
     * Readies the dialog for its entrance (prepareShow), with no hint until enableHint.
     */
    protected void resetState() {
        prepareShow();
        hintEnabled = false;
        idleTime = 0;
        if (hintEntity != null) {
            hintEntity.cancel();
        }
    }

    /**
     * Turns the idle hint on: after HINT_DELAY seconds without a touch the dialog hints
     * (triggerIdleHint), and again after each such wait.
     */
    public void enableHint() {
        if (hintEntity == null && asset.hasAsset(com.obmebex.ai.english.game.BaseAiEnglishGameWorld.HINT_ANIMATION)) {
            hintEntity = new com.obmebex.lib.gdx.core.entity.hint.HintEntity(
                    asset.getSpine(com.obmebex.ai.english.game.BaseAiEnglishGameWorld.HINT_ANIMATION));
            addEntity(hintEntity);
        }
        hintEnabled = true;
        idleTime = 0;
    }

    /**
     * Shows the hint after a wait: the hand taps where it rests; dialogs point it at what to tap.
     */
    protected void triggerIdleHint() {
        hintEntity.moveTo(new com.badlogic.gdx.math.Vector2(hintEntity.getX(), hintEntity.getY()));
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        if (hintEnabled && hintEntity != null) {
            idleTime += delta;
            if (idleTime >= HINT_DELAY) {
                idleTime = 0;
                triggerIdleHint();
            }
        }
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        idleTime = 0;
        if (hintEntity != null) {
            hintEntity.cancel();
        }
        return super.touchDown(screenX, screenY, pointer, button);
    }

    /**
     * On TV, where the focus starts once the dialog shows: its first touchable entity unless the
     * dialog says otherwise.
     */
    public void requestInitialFocus() {
        java.util.List<com.obmebex.gdx.entity.Entity> touchables = getTouchables();
        if (!touchables.isEmpty()) {
            focus(touchables.get(0));
        }
    }

    /**
     * Moves the TV focus (the world's focus manager, if any) to the entity.
     */
    public void focus(com.obmebex.gdx.entity.Entity entity) {
        com.obmebex.gdx.tv.manager.TVIMKey manager = getManager(com.obmebex.gdx.tv.manager.TVIMKey.class);
        if (manager instanceof com.obmebex.gdx.tv.manager.TvEntityManager) {
            ((com.obmebex.gdx.tv.manager.TvEntityManager) manager).focus(entity);
        }
    }

    @Override
    public void onBeforeShow() {
        super.onBeforeShow();
        if (com.obmebex.lib.gdx.core.LaunchConfig.launchType == com.obmebex.lib.gdx.core.LaunchType.TV) {
            requestInitialFocus();
        }
    }
}
