/*
 * Plays several words in order as one AudioSequence. Each word is looked up in the default text
 * voice folder, with no existence check and no voice rotation. An empty argument list gives an
 * empty sequence.
 */
package com.obmebex.ai.english.audio;

import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.media.AudioSequence;

/**
 * 播放多个单词
 */
public class MultiWordMusicBuilder extends MusicBuilder {
    private String[] words;

    public MultiWordMusicBuilder(String... words) {
        this.words = words;
    }

    public AudioSequence build(com.obmebex.gdx.jade.JadeAsset asset) {
        return build(asset.getGame());
    }

    @Override
    public AudioSequence build(JadeGame game) {
        JadeAsset asset = game.getAsset();
        AudioSequence seq = new AudioSequence();
        for (String word : words
                ) {
            seq.add(asset.findMusic(word, new String[]{"aienglish/voice/word/text"}));
        }
        return seq;
    }
}
