/*
 * Speaks a noun phrase as its determiner, when Grammar finds one, followed by its head word. Each
 * part is built by WordMusicBuilder with the default voice and added to one AudioSequence.
 */
package com.obmebex.ai.english.audio;

import com.obmebex.ai.english.grammar.Grammar;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;

/**
 * 语法句子
 */
public class GrammarMusicBuilder extends MusicBuilder {
    private String phrase;

    public GrammarMusicBuilder(String phrase) {
        this.phrase = phrase;
    }

    @Override
    public MediaAction build(JadeGame game) {
        AudioSequence seq = new AudioSequence();
        String det = Grammar.determiner(phrase);
        // An empty determiner is skipped so no empty clip is added. Grammar.determiner must not
        // return null here.
        if (!det.equals("")) {
            seq.add(new WordMusicBuilder(det).build(game));
        }
        seq.add(new WordMusicBuilder(Grammar.headWord(phrase)).build(game));
        return seq;
    }
}
