/*
 * The space shooter: the jet shoots the falling enemies that carry the words. One shared instance;
 * its type is space.shoot.ship.
 */
package com.obmebex.ai.english.game.space.shoot.ship;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class SpaceShootShipGame extends BaseAiEnglishGameGame<SpaceShootShipWorld, SpaceShootShipAsset> {

    private static SpaceShootShipGame instance;

    public static SpaceShootShipGame getInstance() {
        if (instance == null) {
            instance = new SpaceShootShipGame();
        }
        return instance;
    }
}
