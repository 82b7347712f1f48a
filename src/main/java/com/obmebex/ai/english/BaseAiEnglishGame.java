/*
 * Base for the AI English games. It collects a score and an attempt count while a game runs and
 * turns them into a progress report when the game completes. complete builds a ProgressTracker
 * from the lazily created FeatureSet. It then either shows the finish dialog and submits the
 * report only when the dialog is dismissed, or submits the report at once. forceFinish sets the
 * forced flag before stopping and completing, which skips the dialog.
 */
package com.obmebex.ai.english;

import com.obmebex.ai.english.framework.adaptive.info.feature.FeatureSet;
import com.obmebex.ai.english.framework.base.data.report.ProgressTracker;
import com.obmebex.ai.english.game.BaseAiEnglishGameGame;
import com.obmebex.ai.english.game.popup.BaseAiEnglishIntroductionGame;
import com.obmebex.ai.english.manager.GameConfigManager;
import com.obmebex.ai.english.scene.base.BaseLessonSceneModuleWorld;
import com.obmebex.ai.english.ui.ui.game.finish.UiGameFinishGame;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.jade.JadeItem;
import com.obmebex.lib.gdx.core.dialog.DialogGame;
import com.obmebex.lib.gdx.core.rad.RadGame;

import core.app.base.service.Services;

/**
 * 基础游戏
 */
public abstract class BaseAiEnglishGame<U extends BaseAiEnglishWorld, V extends BaseAiEnglishAsset> extends RadGame<U, V> {

    /**
     * Coins earned by this game; complete adds them to the lesson data and passes them to the
     * finish dialog.
     */
    private int score;

    private int attempts;

    private FeatureSet featureInfo;

    private boolean forced;

    // The words asked for now (setTargetWords); null for the game's words
    private String[] targetWords;
    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    private boolean pendingAction;

    public BaseAiEnglishGame() {
        setMode(0);
    }

    @Override
    public void onStart() {
        super.onStart();

        JadeItem item = this.item;
        if (item != null) {
            item.applyConfig(GameConfigManager.getInstance().getItemConfig());
        }
    }

    @Override
    public synchronized void onExit() {
        // Progress is flushed and saved only while the main lesson game is on the stack, and this
        // happens before the parent exit runs.
        if (Services.gameManager.getGameStack().contains(GameContext.mainGame)) {
            GameContext.lessonDataRef.flushPendingProgress();
            GameContext.lessonDataRef.saveIfChanged();
        }
        super.onExit();
    }

    @Override
    public void complete() {
        if (Services.gameManager.getGameStack().contains(GameContext.mainGame)) {
            GameContext.lessonDataRef.flushPendingProgress();
        }
        if (featureInfo == null) {
            featureInfo = FeatureSet.forGame(getAssetType());
        }
        // The start level is set on every completion, so a subclass that overrides getStartLevel
        // changes the reported level.
        featureInfo.setStartLevel(getStartLevel());

        final ProgressTracker report = new ProgressTracker(featureInfo);
        report.setAttempts(attempts);

        if (shouldShowFinish()) {
            // The balance is read before the score is added, so the dialog receives the old
            // balance and the earnings. A balance of 10 and a score of 3 give the arguments {"10",
            // "3"}.
            int coin = GameContext.coinStore.getCoinCount();
            GameContext.lessonDataRef.addCoins(this.score);
            UiGameFinishGame.getInstance().setArgs(new String[]{String.valueOf(coin), String
                    .valueOf(this.score)});
            UiGameFinishGame.getInstance().setDismissListener(new DialogGame
                    .DismissListener() {
                @Override
                public void onDismiss() {
                    // The listener clears itself first, so the shared finish dialog does not
                    // report this game again on a later dismissal. Then the dialog is dismissed
                    // and the report is submitted.
                    UiGameFinishGame.getInstance().setDismissListener(null);
                    GameManager.getInstance().hide(UiGameFinishGame.getInstance());
                    BaseAiEnglishGame.super.submitReport(report);
                }
            });
            GameManager.getInstance().show(UiGameFinishGame.getInstance(), new Runnable[0]);
        } else {
            super.submitReport(report);
        }
        // Runs immediately in both branches, so on the dialog path the data is saved before the
        // report is submitted.
        GameContext.lessonDataRef.saveIfChanged();
    }

    /**
     * The words the learner is asked for now; the game's words until the game sets others.
     */
    public String[] getTargetWords() {
        return targetWords != null ? targetWords : getWords();
    }

    /**
     * The game's background music stops (its world's).
     */
    public void stopBgm() {
        if (getWorld() != null) {
            getWorld().stopBgAudio();
        }
    }

    /**
     * The voice names of the example sentences of the game's words ("i_see_a_cat"), one a word
     * (null for a word that has none).
     */
    public String[] getSentences() {
        String[] words = getWords();
        String[] sentences = new String[words.length];
        for (int i = 0; i < words.length; i++) {
            sentences[i] = com.obmebex.ai.english.GameContext.voiceEngine.getSentence(words[i]);
        }
        return sentences;
    }

    public void setTargetWords(String[] targetWords) {
        this.targetWords = targetWords;
    }

    public void setScore(int score) { this.score = score; }

    public void incrementAttempts() { this.attempts++; }

    public void resetAttempts() {
        this.attempts = 0;
    }

    public FeatureSet getFeatureInfo() {
        if (featureInfo == null) {
            featureInfo = FeatureSet.forGame(getAssetType());
        }
        return featureInfo;
    }

    /**
     * Requires a current lesson and a world that is not a lesson scene module. It also requires
     * either the main game on the stack or the alwaysShowFinish setting. A forced finish never
     * shows the dialog.
     */
    public boolean shouldShowFinish() {
        // Only game inherits from this class, and not in popup sub-class
        return this instanceof BaseAiEnglishGameGame
                && !(this instanceof BaseAiEnglishIntroductionGame)
                && !(getWorld() instanceof BaseLessonSceneModuleWorld)
                && GameContext.lessonManager.getCurrentLesson() != null
                && (Services.gameManager.getGameStack().contains(GameContext.mainGame) ||
                GameSettings.alwaysShowFinish)
                && !forced;
    }

    public boolean isPendingAction() {
        return pendingAction;
    }

    public boolean isForced() {
        return forced;
    }

    // 强制完成当前游戏。
    public void forceFinish() {
        // Set before complete, so shouldShowFinish returns false and the report is submitted
        // without the dialog.
        forced = true;
        stop();
        complete();
    }

    /**
     * 获取当前的单词类别
     */
    /**
     * Whether the game runs on its own rather than as a step of a lesson (whose launches carry
     * the lesson's day).
     */
    public boolean isStandalone() {
        return !hasParameter("day");
    }

    @Override
    public String getCategory() {
        // Returns null when the game manager service has not been set.
        return Services.gameManager != null ? Services.gameManager.getString("category") : null;
    }

    @Override
    public U getWorld() {
        return (U) super.getWorld();
    }

    public void setFeatureInfo(FeatureSet featureInfo) {
        this.featureInfo = featureInfo;
    }

    public void setPendingAction(boolean pendingAction) {
        this.pendingAction = pendingAction;
    }

    protected int getStartLevel() {
        return 1;
    }

    /**
     * The part of a test log path after the learner's name: one log per game under the learner.
     */
    public String getUserSuffix() {
        return "/" + getAssetType();
    }

    @Override
    public String getAppName() {
        return AppConfig.APP_NAME;
    }


    /**
     * The game goes on after a pause: its world resumes, then the game's own hook runs.
     */
    @Override
    public void resumeGame() {
        super.resumeGame();
        onResume();
    }

    /**
     * The game goes on after a pause; games that hand control back (a lesson scene) do it here.
     */
    public void onResume() {
    }


    /**
     * The name of the art the game shows: its type, unless a game shows art named by its launch
     * (a story scene by its story).
     */
    public String getAssetName() {
        return getAssetType();
    }

    /**
     * How many levels (rounds) the game plays; one unless the game says more.
     */
    protected int getLevelCount() {
        return 1;
    }

    /**
     * The launch arguments (getArgs).
     */
    public String[] getLaunchArgs() {
        return getArgs();
    }

    /**
     * The game's key, its type written with dots (getAssetType).
     */
    public String getGameKey() {
        return getAssetType();
    }
}
