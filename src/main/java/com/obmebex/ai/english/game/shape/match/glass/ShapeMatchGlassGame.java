/*
 * The glass matching game: each piece is dragged onto its shape. One shared instance; its type is
 * shape.match.glass.
 */
package com.obmebex.ai.english.game.shape.match.glass;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class ShapeMatchGlassGame extends BaseAiEnglishGameGame<ShapeMatchGlassWorld, ShapeMatchGlassAsset> {

    private static ShapeMatchGlassGame instance;

    public static ShapeMatchGlassGame getInstance() {
        if (instance == null) {
            instance = new ShapeMatchGlassGame();
        }
        return instance;
    }
}
