/*
 * The "math.count.yard" game: the child picks how many items are in the yard. One shared instance; its world is MathCountYardWorld.
 */
package com.obmebex.ai.english.game.math.count.yard;

import com.obmebex.ai.english.game.math.BaseMathGame;
import com.obmebex.gdx.jade.JadeItem;

public class MathCountYardGame extends BaseMathGame<MathCountYardWorld, MathCountYardAsset> {

    private static MathCountYardGame instance;

    public static MathCountYardGame getInstance() {
        if (instance == null) {
            instance = new MathCountYardGame();
        }
        return instance;
    }

    @Override
    protected JadeItem createItem() {
        return new MathCountYardItem(this);
    }
}
