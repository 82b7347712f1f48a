/*
 * Builds a spoken counting phrase for a count and a word as an AudioSequence. A word without a
 * measure word is spoken as a number clip followed by its singular or plural word clip. A word
 * with a measure word uses one prerecorded phrase file, whose name is built from the number text,
 * the measure word and the word form.
 */
package com.obmebex.ai.english.audio;

import com.obmebex.ai.english.AppContext;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.util.StringUtils;

/**
 * 加量语句生成器
 */
public class CountMusicBuilder extends MusicBuilder {
    private int count;
    private String word;

    public CountMusicBuilder(int count, String word) {
        this.count = count;
        this.word = word;
    }

    @Override
    public MediaAction build(JadeGame game) {
        AudioSequence music = new AudioSequence();

        String nword = AppContext.words.measureWord(word);
        if (StringUtils.isEmpty(nword)) {
            // With no measure word, a count of zero or below adds nothing and returns an empty
            // sequence.
            if (count > 1) {
                music.add(new NumberMusicBuilder(count).setMode(NumberMusicBuilder.MODE_TEXT).build(game));
                music.add(new WordMusicBuilder(AppContext.words.plural(word)).build(game));
            } else if (count == 1) {
                music.add(new NumberMusicBuilder(count).setMode(NumberMusicBuilder.MODE_TEXT).build(game));
                music.add(new WordMusicBuilder(AppContext.words.singular(word)).build(game));
            }
        } else {
            String phrase = "";
            if (count == 1) {
                phrase = "one_" + nword + "_of_" + AppContext.words.singular(word);
            } else {
                // Any count other than 1, including zero, takes this branch. For example, count 3
                // gives numberText(3) + "_" + measure word + "s_of_" + plural(word).
                phrase = AppContext.words.numberText(count) + "_" + nword + "s" + "_of_" + AppContext.words.plural(word);
            }
            music.add(game.getAsset().loadMusic("aienglish/voice/phrase/count/" + phrase + ".mp3"));
        }
        return music;
    }
}
