/*
 * The colouring game: the sketchpad picture is filled with the chosen colours. One shared instance;
 * its type is draw.fill.sketchpad.
 */
package com.obmebex.ai.english.game.draw.fill.sketchpad;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class DrawFillSketchpadGame extends BaseAiEnglishGameGame<DrawFillSketchpadWorld, DrawFillSketchpadAsset> {

    private static DrawFillSketchpadGame instance;

    public static DrawFillSketchpadGame getInstance() {
        if (instance == null) {
            instance = new DrawFillSketchpadGame();
        }
        return instance;
    }
}
