/*
 * The shape places game: each card of the board is turned until it shows the shape of its place.
 * One shared instance; its type is position.location.shape.
 */
package com.obmebex.ai.english.game.position.location.shape;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class PositionLocationShapeGame extends BaseAiEnglishGameGame<PositionLocationShapeWorld, PositionLocationShapeAsset> {

    private static PositionLocationShapeGame instance;

    public static PositionLocationShapeGame getInstance() {
        if (instance == null) {
            instance = new PositionLocationShapeGame();
        }
        return instance;
    }
}
