/*
 * Runs once all prompt sentences are done. If music is enabled it resumes the background music
 * with arguments 0 and 0.5F, then calls the callback when one was given.
 */
package com.obmebex.ai.english.game.ai.scene.quiz;

import com.obmebex.ai.english.AppContext;

/**
 * 语音结束runnable
 */
class RoundFinish implements Runnable {
    final RoundAsrListener outer;
    final Runnable callback;

    RoundFinish(RoundAsrListener listener, Runnable runner) {
        outer = listener;
        callback = runner;
    }

    @Override
    public void run() {
        if (AppContext.mainGame.isMusicOn()) {
            // 继续播放音乐
            AppContext.mainGame.getMusicPlayer().resume(0, 0.5F);
        }
        if (callback != null) {
            callback.run();
        }
    }
}
