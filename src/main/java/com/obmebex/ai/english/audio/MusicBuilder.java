/*
 * Base for builders that turn their input into a playable MediaAction through build(). The result
 * can be played at once, appended to the game's media queue, or scheduled there. Each entry point
 * calls build() again, so one builder can be reused. A null result is logged as an error and
 * nothing plays. Play and schedule wire the finish callback as a media listener, while queue
 * registers it as a queue callback.
 */
package com.obmebex.ai.english.audio;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.log.AppLog;
import com.obmebex.gdx.media.MediaAction;

/**
 * 音乐构造器
 */
public abstract class MusicBuilder {

    /**
     * Maps a VoiceRotator constant to its word-audio folder. VOICE_0 and any unknown value fall
     * through to the default text folder.
     */
    String voicePath(int voice) {
        if (voice == VoiceRotator.VOICE_1) {
            return "aienglish/voice/word/text_vicky";
        } else if (voice == VoiceRotator.VOICE_2) {
            return "aienglish/voice/word/text_joy";
        } else if (voice == VoiceRotator.VOICE_3) {
            return "aienglish/voice/word/text_milana";
        } else if (voice == VoiceRotator.VOICE_4) {
            return "aienglish/voice/word/text_natalie";
        } else {
            return "aienglish/voice/word/text";
        }
    }

    /**
     * 生成音乐
     *
     * @param game
     * @return
     */
    public abstract MediaAction build(JadeGame game);

    public void play(JadeGame game) {
        playWithListener(game, null);
    }

    public void queue(JadeGame game) {
        queueWithListener(game, null);
    }

    public void schedule(JadeGame game) {
        scheduleWithListener(game, null);
    }

    /**
     * 播放，播放完成后回调listener
     *
     * @param game
     */
    public void playWithListener(JadeGame game, final MusicCallback<MediaAction> listener) {
        final MediaAction music = build(game);
        if (music != null) {
            music.addListener(new NullableCallbackListener(listener));
            music.play();
        } else {
            // When build() returns null the listener is never called, so anything waiting on it is
            // not notified.
            AppLog.error(new Throwable("fail to build music"));
        }
    }

    public void queueWithListener(JadeGame game, final MusicCallback<MediaAction> listener) {
        final MediaAction music = build(game);
        if (music != null) {
            if (listener != null) {
                // The lambda captures the built music, so the callback receives the same instance
                // the queue plays.
                game.getMediaQueue().queueWithCallback(music, () -> listener.onFinish(music));
            } else {
                game.getMediaQueue().queue(new MediaAction[]{music});
            }
        } else {
            AppLog.error(new Throwable("fail to build music"));
        }
    }

    public void scheduleWithListener(JadeGame game, final MusicCallback<MediaAction> listener) {
        final MediaAction music = build(game);
        if (music != null) {
            if (listener != null) {
                // Unlike playWithListener, no listener is attached when the callback is null, so
                // CallbackListener never holds a null callback.
                music.addListener(new CallbackListener(listener));
            }

            game.getMediaQueue().schedule(music);
        } else {
            AppLog.error(new Throwable("fail to build music"));
        }
    }

    /**
     * Plays, then calls the listener, as playWithListener.
     */
    public void play(JadeGame game, MusicCallback<MediaAction> listener) {
        playWithListener(game, listener);
    }

    /**
     * Plays the music, then hands the played action to the listener (play with a listener).
     */
    public void playThen(JadeGame game, MusicCallback<MediaAction> listener) {
        play(game, listener);
    }
}
