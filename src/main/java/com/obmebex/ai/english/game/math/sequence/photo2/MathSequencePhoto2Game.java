/*
 * The photo ordering game (second form): the figures are dragged into the order of the photos. One
 * shared instance; its type is math.sequence.photo2.
 */
package com.obmebex.ai.english.game.math.sequence.photo2;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class MathSequencePhoto2Game extends BaseAiEnglishGameGame<MathSequencePhoto2World, MathSequencePhoto2Asset> {

    private static MathSequencePhoto2Game instance;

    public static MathSequencePhoto2Game getInstance() {
        if (instance == null) {
            instance = new MathSequencePhoto2Game();
        }
        return instance;
    }
}
