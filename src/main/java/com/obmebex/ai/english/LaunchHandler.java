/*
 * The app's part of the launch steps a LaunchListener reports. onDataReady fills GameContext with
 * the shared managers (word lists, game configs, lessons and their progress, downloads, coins, the
 * lesson main game, the grammar tool and the voice engine)
 * and makes the app's confirm dialog the engine's; it needs libGDX running, since the managers
 * read saved properties. onGameStart loads the saved lessons; onLoginReady reloads them for the
 * user who logged in and reports the course progress; onSplashFinish opens the home game unless it
 * is already up; onExitPrompt asks before the app is closed. The launcher must call onDataReady
 * (or onGameStart) before the first screen shows.
 */
package com.obmebex.ai.english;

import com.badlogic.gdx.Gdx;
import com.obmebex.ai.english.coin.CoinStore;
import com.obmebex.ai.english.coin.CoinWallet;
import com.obmebex.ai.english.game.lesson.scene.main.LessonSceneMainGame;
import com.obmebex.ai.english.game.ui.dialog.confirm.UiDialogConfirmGame;
import com.obmebex.ai.english.grammar.GrammarTool;
import com.obmebex.ai.english.lesson.LessonManager;
import com.obmebex.ai.english.lesson.LessonProgress;
import com.obmebex.ai.english.manager.DownloadedLessonManager;
import com.obmebex.ai.english.manager.GameConfigManager;
import com.obmebex.ai.english.manager.LessonPackageManager;
import com.obmebex.ai.english.manager.ThemeWordLists;
import com.obmebex.ai.english.voice.core.VoiceEngine;
import com.obmebex.gdx.config.DialogConfig;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.game.type.ConfirmGame;
import com.obmebex.lib.gdx.core.LaunchConfig;

public class LaunchHandler {

    public static final String EXIT_MESSAGE = "确定要退出吗？";

    private LaunchHandler() {
    }

    public static void onDataReady(LaunchListener listener) {
        if (GameContext.lessonManager != null) {
            return;
        }
        GameContext.wordLists = new ThemeWordLists();
        GameContext.packageManager = new LessonPackageManager();
        GameContext.configManager = GameConfigManager.getInstance();
        GameContext.coinStore = new CoinStore();
        GameContext.coinWallet = new CoinWallet(GameContext.coinStore);
        GameContext.lessonManager = new LessonManager();
        GameContext.lessonDataRef = new LessonProgress();
        GameContext.lessonPlans = GameContext.lessonDataRef;
        GameContext.downloadManager = new DownloadedLessonManager();
        GameContext.mainGame = LessonSceneMainGame.getInstance();
        GameContext.grammarTool = new GrammarTool();
        GameContext.voiceEngine = new VoiceEngine();
        DialogConfig.confirmDialog = UiDialogConfirmGame.getInstance();
    }

    public static void onGameStart(LaunchListener listener) {
        onDataReady(listener);
        GameContext.lessonManager.initLessonData();
    }

    public static void onLoginReady(LaunchListener listener) {
        onDataReady(listener);
        GameContext.lessonManager.initLessonData();
        GameContext.lessonManager.reportCourseProgress();
    }

    public static void onSplashFinish(LaunchListener listener) {
        if (LaunchConfig.homeGame != null && GameManager.getInstance().getCurrentGame() != LaunchConfig.homeGame) {
            GameManager.getInstance().launch(LaunchConfig.homeGame);
        }
    }

    /**
     * No update service answers this build, so the check only notes the running build in the log.
     */
    public static void onUpdateCheck(LaunchListener listener) {
        Gdx.app.log("LaunchHandler", "running " + AppConfig.appVersionTag);
    }

    public static void onExitPrompt(LaunchListener listener) {
        UiDialogConfirmGame.getInstance().showDefault(EXIT_MESSAGE, new ConfirmGame.Callback() {
            @Override
            public void onConfirm() {
                Gdx.app.exit();
            }

            @Override
            public void onCancel() {
                UiDialogConfirmGame.getInstance().dismiss();
            }
        });
    }
}
