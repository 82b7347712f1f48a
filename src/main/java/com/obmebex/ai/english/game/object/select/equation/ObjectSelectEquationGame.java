/*
 * The equation game: the answer that completes each picture equation is dragged into place. One
 * shared instance; its type is object.select.equation.
 */
package com.obmebex.ai.english.game.object.select.equation;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class ObjectSelectEquationGame extends BaseAiEnglishGameGame<ObjectSelectEquationWorld, ObjectSelectEquationAsset> {

    private static ObjectSelectEquationGame instance;

    public static ObjectSelectEquationGame getInstance() {
        if (instance == null) {
            instance = new ObjectSelectEquationGame();
        }
        return instance;
    }
}
