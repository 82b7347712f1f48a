/*
 * Wraps a named audio asset whose play always turns looping on before it starts, and whose stop
 * stops the sound only if it is currently playing.
 */
package com.obmebex.ai.english.sound;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.media.AudioAsset;
import com.obmebex.gdx.media.Sound;

/**
 * 能循环播放的音频组件
 */
public class LoopingSound extends AudioAsset {

    public LoopingSound(String name) {
        super(name);
    }

    /**
     * 如果该音频组件当前正在播放，则停止播放
     */
    public void stop(JadeGame game) {
        Sound sound = this.getSound(game);
        if (sound.isPlaying()) {
            sound.stop();
        }
    }

    /**
     * 播放音频组件，播放方式为循环播放
     */
    @Override
    public Sound play(JadeGame game) {
        Sound sound = this.getSound(game);
        // Looping is set before play so the first playthrough already repeats.
        sound.setLooping(true);
        sound.play();
        return sound;
    }
}
