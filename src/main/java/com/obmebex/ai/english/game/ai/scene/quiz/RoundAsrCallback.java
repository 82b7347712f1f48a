/*
 * Ends the listening step on any recognition result and ignores its content. If music is on, it
 * resumes playback from duration, the position captured when listening began, and then finishes
 * the RoundPlayback so the round's queue moves on.
 */
package com.obmebex.ai.english.game.ai.scene.quiz;

import com.obmebex.ai.english.AppContext;
import com.obmebex.gdx.asr.AsrCallback;
import com.obmebex.gdx.asr.AsrResult;

/**
 * 听的动作
 */
class RoundAsrCallback implements AsrCallback {
    final RoundPlayback outer;
    final float duration;

    RoundAsrCallback(RoundPlayback playback, float time) {
        outer = playback;
        duration = time;
    }

    @Override
    public void onResult(final AsrResult result) {
        if (AppContext.mainGame.isMusicOn()) {
            // 继续播放音乐
            AppContext.mainGame.getMusicPlayer().resume(duration, 0.5F);
        }
        outer.finish();
    }
}
