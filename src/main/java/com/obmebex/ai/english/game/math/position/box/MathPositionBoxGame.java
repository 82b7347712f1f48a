/*
 * The in-and-out game: the child taps the item in the box, then the one outside, and drags it in.
 * One shared instance; its type is math.position.box.
 */
package com.obmebex.ai.english.game.math.position.box;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class MathPositionBoxGame extends BaseAiEnglishGameGame<MathPositionBoxWorld, MathPositionBoxAsset> {

    private static MathPositionBoxGame instance;

    public static MathPositionBoxGame getInstance() {
        if (instance == null) {
            instance = new MathPositionBoxGame();
        }
        return instance;
    }
}
