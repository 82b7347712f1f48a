/*
 * The "math.select.queue" game: the row in the asked order is picked. One shared instance; its world is MathSelectQueueWorld.
 */
package com.obmebex.ai.english.game.math.select.queue;

import com.obmebex.ai.english.game.math.BaseMathGame;
import com.obmebex.gdx.jade.JadeItem;

public class MathSelectQueueGame extends BaseMathGame<MathSelectQueueWorld, MathSelectQueueAsset> {

    private static MathSelectQueueGame instance;

    public static MathSelectQueueGame getInstance() {
        if (instance == null) {
            instance = new MathSelectQueueGame();
        }
        return instance;
    }

    @Override
    protected JadeItem createItem() {
        return new MathSelectQueueItem(this);
    }
}
