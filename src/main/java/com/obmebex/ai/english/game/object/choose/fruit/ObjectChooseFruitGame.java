/*
 * The fruit train game: fruits ride a belt past trains, one train for each of the game's words;
 * each fruit is dragged onto the train of its kind, and a train with three fruits leaves. The game
 * ends when every train has left. One shared instance.
 */
package com.obmebex.ai.english.game.object.choose.fruit;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class ObjectChooseFruitGame extends BaseAiEnglishGameGame<ObjectChooseFruitWorld, ObjectChooseFruitAsset> {

    private static ObjectChooseFruitGame instance;

    public static ObjectChooseFruitGame getInstance() {
        if (instance == null) {
            instance = new ObjectChooseFruitGame();
        }
        return instance;
    }
}
