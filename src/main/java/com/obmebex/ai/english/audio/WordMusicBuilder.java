/*
 * Builds a single word clip in one voice, either a fixed voice index or a voice drawn from the
 * shared VoiceRotator. In fixed mode the clip is returned only if its mp3 exists, and null
 * otherwise.
 */
package com.obmebex.ai.english.audio;

import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.media.MediaHandle;

/**
 * 单词生成器
 */
public class WordMusicBuilder extends MusicBuilder {
    /**
     * 使用的声音
     */
    private int voiceIndex = VoiceRotator.VOICE_0;
    /**
     * 随机声音
     */
    private boolean randomVoice = false;

    private String word;

    public WordMusicBuilder(String word) {
        this.word = word;
    }

    public WordMusicBuilder setVoiceIndex(int index) {
        this.voiceIndex = index;
        return this;
    }

    public WordMusicBuilder setRandom(boolean random) {
        this.randomVoice = random;
        return this;
    }

    /**
     * The word's voice for the game of the asset (build).
     */
    public MediaHandle build(JadeAsset asset) {
        return build((JadeGame) asset.getGame());
    }

    @Override
    public MediaHandle build(JadeGame game) {
        JadeAsset asset = game.getAsset();
        MediaHandle wordMusic = null;
        // Random mode checks whether the current voice has the word's file and draws the next
        // voice from the rotator when it does not. It advances at most once per voice and stops
        // once a voice with the file is found. The last voice drawn is used even if no file was
        // found, which leaves the outcome to findMusic.
        if (randomVoice) {
            int voice = VoiceRotator.instance().next();
            for (int i = 0; i < VoiceRotator.VOICES.length; i++) {
                if (!asset.exists(voicePath(voice) + "/" + word + ".mp3")) {
                    voice = VoiceRotator.instance().next();
                }
            }
            wordMusic = asset.findMusic(word, new String[]{voicePath(voice)});
        } else {
            // A missing file leaves the result null, which the MusicBuilder helpers log as a build
            // failure.
            if (asset.exists(voicePath(voiceIndex) + "/" + word + ".mp3")) {
                wordMusic = asset.findMusic(word, new String[]{voicePath(voiceIndex)});
            }
        }
        return wordMusic;
    }
}
