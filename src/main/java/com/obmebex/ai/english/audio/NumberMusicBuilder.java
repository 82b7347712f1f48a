/*
 * Builds the spoken clip for an integer in one of three modes. These are the number's word form,
 * an alternate word-form recording whose name ends in "_2", or a digit-named clip from the number
 * folder. setMode returns this so it can be chained before build().
 */
package com.obmebex.ai.english.audio;

import com.obmebex.ai.english.AppContext;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.media.MediaHandle;

/**
 * 数字生成器
 */
public class NumberMusicBuilder extends MusicBuilder {
    public static int MODE_TEXT = 0;
    public static int MODE_TEXT_2 = 1;
    public static int MODE_NUMBER = 2;

    private int number;
    private int mode = MODE_TEXT;

    public NumberMusicBuilder(int number) {
        this.number = number;
    }

    public NumberMusicBuilder setMode(int mode) {
        this.mode = mode;
        return this;
    }

    @Override
    public MediaHandle build(JadeGame game) {
        JadeAsset asset = game.getAsset();
        if (mode == MODE_TEXT) {
            return asset.findMusic(AppContext.grammarTool.wordFor(number), new String[]{"aienglish/voice/word/text"});
        } else if (mode == MODE_TEXT_2) {
            return asset.findMusic(AppContext.grammarTool.wordFor(number) + "_2", new String[]{"aienglish/voice/word/text"});
        } else if (mode == MODE_NUMBER) {
            // For example, 7 looks up clip "7" in the number folder and bypasses numberText.
            return asset.findMusic(String.valueOf(number), new String[]{"aienglish/voice/word/number"});
        } else {
            // An unknown mode returns null, which the MusicBuilder helpers log as a build failure.
            return null;
        }
    }

    /**
     * How the number is said (setMode).
     */
    public NumberMusicBuilder mode(int mode) {
        return setMode(mode);
    }
}
