/*
 * Lazily created singleton game for the course screen; it reports the ui.course asset type and the
 * aienglish module. start calls prepare before the parent start. onExit first saves the world's
 * course view, then either exits normally or, when memory use is high, releases the whole game.
 */
package com.obmebex.ai.english.ui.course;

import com.obmebex.ai.english.game.lesson.scene.main.LessonSceneMainGame;
import com.obmebex.ai.english.game.ui.payment.bundle.UiPaymentBundleGame;
import com.obmebex.ai.english.game.ui.summary.UiSummaryGame;
import com.obmebex.ai.english.test.home.TestHomeGame;
import com.obmebex.ai.english.ui.BaseAiEnglishUiGame;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.context.GameContext;

public class UiCourseGame extends BaseAiEnglishUiGame<UiCourseWorld, UiCourseAsset> {
    private static UiCourseGame instance;

    /**
     * Not synchronized; the first caller creates the instance.
     */
    public static UiCourseGame getInstance() {
        if (instance == null) {
            instance = new UiCourseGame();
        }
        return instance;
    }

    public UiCourseGame() {
        setPriority(0);
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }


    @Override
    public void start() {
        prepare();
        super.start();
    }

    @Override
    public void onExit() {
        // Skipped when no world has been created yet.
        if (world != null) {
            world.saveCourseView();
        }
        if (GameContext.gameManager.shouldSkipMemoryCheck()) {
            super.onExit();
        } else {
            // memory limit in bytes: 800 MB on speakers, 1300 MB on TV, 1800 MB otherwise
            long download = LaunchConfig.launchType == LaunchType.Speaker ? 838860800L : LaunchConfig.launchType == LaunchType.TV ? 1363148800L : 1887436800L;
            // Example: on TV with 1400 MB used, the limit of 1363148800 bytes is exceeded. If the
            // current game is one of the four listed types, the normal exit still runs; otherwise
            // this game is released instead of exited.
            if (GameContext.platform.getUsedMemory() > download) {
                JadeGame game = GameContext.gameManager.getCurrentGame();
                if (game instanceof LessonSceneMainGame || game instanceof UiSummaryGame || game instanceof UiPaymentBundleGame || game instanceof TestHomeGame)
                    super.onExit();
                else {
                    GameContext.gameManager.releaseGame(this);
                }
            } else {
                super.onExit();
            }
        }
    }

    @Override
    public String getAppName() {
        return "aienglish";
    }
}
