/*
 * Word game of animals behind doors: the child drags each word card onto the window of its
 * animal. One shared instance; its asset type is word.guess.animal. It gives the world the
 * voices of the answers.
 */
package com.obmebex.ai.english.game.word.guess.animal;

import com.obmebex.ai.english.VoiceCues;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.game.BaseAiEnglishGameGame;
import com.obmebex.gdx.media.MediaAction;

public class WordGuessAnimalGame extends BaseAiEnglishGameGame<WordGuessAnimalWorld, WordGuessAnimalAsset> {

    public static final String TYPE = "word.guess.animal";

    private static WordGuessAnimalGame instance;

    public static WordGuessAnimalGame getInstance() {
        if (instance == null) {
            instance = new WordGuessAnimalGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return TYPE;
    }

    /** The voice of a word of the round. */
    public MediaAction getWordVoice(String word) {
        return new WordMusicBuilder(word).build(this);
    }

    /** The cue that praises a right answer. */
    public MediaAction getCompletionVoice() {
        return VoiceCues.rightCueList.pick(getWorld().getAsset());
    }
}
