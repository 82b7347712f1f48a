/*
 * The body matching game: the child taps the card that matches the actor of each scene. One shared
 * instance; its type is math.match.body4.
 */
package com.obmebex.ai.english.game.math.match.body4;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class MathMatchBody4Game extends BaseAiEnglishGameGame<MathMatchBody4World, MathMatchBody4Asset> {

    private static MathMatchBody4Game instance;

    public static MathMatchBody4Game getInstance() {
        if (instance == null) {
            instance = new MathMatchBody4Game();
        }
        return instance;
    }
}
