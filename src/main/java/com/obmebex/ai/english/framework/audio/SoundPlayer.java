/*
 * Adapts a media handle to the tween engine so its volume can be faded: for tween type VOLUME_TYPE
 * the accessor reads and writes the handle's volume, and the other methods forward straight to the
 * handle.
 */
package com.obmebex.ai.english.framework.audio;

import aurelienribon.tweenengine.TweenAccessor;

import com.obmebex.gdx.media.MediaHandle;
import com.obmebex.gdx.media.MediaListener;

/**
 * 声音播放器，可以直接驱动声音淡入淡出
 */
public class SoundPlayer implements TweenAccessor<SoundPlayer> {

    /**
     * 音量补间类型
     */
    public static final int VOLUME_TYPE = 1;

    /**
     * 声音对象句柄
     */
    private MediaHandle sound;

    public SoundPlayer(MediaHandle sound) {
        this.sound = sound;
    }

    @Override
    public int getValues(SoundPlayer target, int tweenType, float[] values) {
        // The target argument is not used; values always come from this player's own handle.
        if (tweenType == VOLUME_TYPE) {
            values[0] = sound.getVolume();
        }
        // One value is reported for any tween type; for other types values[0] is left as it was
        // and setValues ignores it.
        return 1;
    }

    @Override
    public void setValues(SoundPlayer target, int tweenType, float[] values) {
        if (tweenType == VOLUME_TYPE) {
            sound.setVolume(values[0]);
        }
    }

    public void play() {
        sound.play();
    }

    public void resume() {
        sound.resume();
    }

    public void stop() {
        sound.stop();
    }

    public void setVolume(float volume) {
        sound.setVolume(volume);
    }

    public void pause() {
        sound.pause();
    }

    public float getVolume() {
        return sound.getVolume();
    }

    public void setLooping(boolean looping) {
        sound.setLooping(looping);
    }

    public void setAudioSource(MediaListener audioSource) {
        sound.setListener(audioSource);
    }
}
