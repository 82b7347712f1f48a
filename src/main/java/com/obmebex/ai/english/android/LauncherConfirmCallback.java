/*
 * Answers the confirm dialog shown after a failed auto-login. Either answer resumes the paused
 * game. Confirm also retries auto-login with the same done runnable and passes null as the failure
 * runnable.
 */
package com.obmebex.ai.english.android;

import com.obmebex.gdx.game.type.ConfirmGame;
import com.obmebex.gdx.jade.JadeGame;

class LauncherConfirmCallback implements ConfirmGame.Callback {
    final AiEnglishAndroidLauncher launcher;
    final JadeGame game;
    final Runnable callback;

    LauncherConfirmCallback(AiEnglishAndroidLauncher launcher, JadeGame game, Runnable runnable) {
        this.launcher = launcher;
        this.game = game;
        this.callback = runnable;
    }

    @Override
    public void onConfirm() {
        game.resumeGame();

        launcher.startAutoLoginSafely(callback, null);
    }

    @Override
    public void onCancel() {
        game.resumeGame();
    }
}
