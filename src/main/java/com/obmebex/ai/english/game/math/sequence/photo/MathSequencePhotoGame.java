/*
 * The photo ordering game: photos fall in and the figures are dragged into the order they give.
 * The base photo world plays it. One shared instance; its type is math.sequence.photo.
 */
package com.obmebex.ai.english.game.math.sequence.photo;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;
import com.obmebex.ai.english.game.math.sequence.MathSequencePhotoBaseWorld;

public class MathSequencePhotoGame extends BaseAiEnglishGameGame<MathSequencePhotoBaseWorld, MathSequencePhotoAsset> {

    private static MathSequencePhotoGame instance;

    public static MathSequencePhotoGame getInstance() {
        if (instance == null) {
            instance = new MathSequencePhotoGame();
        }
        return instance;
    }
}
