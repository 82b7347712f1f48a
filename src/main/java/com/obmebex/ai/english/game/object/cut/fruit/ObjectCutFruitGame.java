/*
 * The fruit-cutting game: paper fruits labelled with words fly up in waves, and the learner
 * slashes the ones that show the game's word. Its argument is the word; the other labels come from
 * its item table. One shared instance; its type is object.cut.fruit.
 */
package com.obmebex.ai.english.game.object.cut.fruit;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;
import com.obmebex.gdx.jade.JadeItem;

public class ObjectCutFruitGame extends BaseAiEnglishGameGame<ObjectCutFruitWorld, ObjectCutFruitAsset> {

    private static ObjectCutFruitGame instance;

    public static ObjectCutFruitGame getInstance() {
        if (instance == null) {
            instance = new ObjectCutFruitGame();
        }
        return instance;
    }

    @Override
    protected JadeItem createItem() {
        return new ObjectCutFruitItem(this);
    }
}
