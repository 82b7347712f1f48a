/*
 * Rhythm game on a nursery song: the child taps the letters and words of the song, named by the
 * first argument, in time with it. One shared instance; its asset type AssetInfo.TYPE picks the
 * song tables.
 */
package com.obmebex.ai.english.game.letter.song.rhythm;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class LetterSongRhythmGame extends BaseAiEnglishGameGame<LetterSongRhythmWorld, LetterSongRhythmAsset> {

    private static LetterSongRhythmGame instance;

    public static LetterSongRhythmGame getInstance() {
        if (instance == null) {
            instance = new LetterSongRhythmGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }
}
