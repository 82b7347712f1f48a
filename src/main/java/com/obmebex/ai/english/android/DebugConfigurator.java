/*
 * Holds two static helpers that the launcher calls only outside dev mode. One makes UiHomeGame the
 * home game. The other overwrites many global flags in GameSettings, GameConfig, AppConfig,
 * FeatureConfig and DevConfig when debugging is on.
 */
package com.obmebex.ai.english.android;

import com.obmebex.ai.english.GameSettings;
import com.obmebex.ai.english.game.ui.home.UiHomeGame;
import com.obmebex.gdx.config.AppConfig;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.config.DevConfig;
import com.obmebex.gdx.config.FeatureConfig;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.lib.gdx.core.LaunchConfig;

public class DebugConfigurator {

    static void applyDebugFlags() {
        // 应用配置
        if (DebugConfig.enabled || DebugConfig.environment.equals("DEV")) {
            // 调试模式特殊处理

            GameSettings.analyticsEnabled = false;

            GameSettings.debugLog = false;

            GameSettings.offlineMode = true;  // 是否允许离线模式

            GameSettings.productId = "30001";

            // Skipping the splash and forcing offline mode are set together, so a debug session
            // starts without the splash or a network dependency.
            GameSettings.skipSplash = true;

            GameConfig.logEnabled = false;

            GameConfig.cheatEnabled = false;

            GameConfig.fpsCounter = false;

            GameConfig.showFps = false;

            GameConfig.profiling = true;

            GameConfig.autoTest = true;

            AppConfig.musicEnabled = false;

            AppConfig.soundEnabled = false;

            AppConfig.tutorialEnabled = false;

            AppConfig.networkCheck = false;

            AppConfig.forceUpdate = false;

            AppConfig.bannerEnabled = false;

            AppConfig.adEnabled = false;

            AppConfig.statsEnabled = false;

            AppConfig.guestLogin = true;

            AppConfig.strictMode = false;

            AppConfig.verbose = false;

            AppConfig.localOnly = false;

            FeatureConfig.enabled = true;

            // Set last. skipLogin lives in DevConfig, the same class whose enabled flag decided
            // whether this method was called at all.
            DevConfig.skipLogin = true;
        }
    }

    static void initHomeGame() {
        // 默认进入首页
        LaunchConfig.homeGame = UiHomeGame.getInstance();
    }

}
