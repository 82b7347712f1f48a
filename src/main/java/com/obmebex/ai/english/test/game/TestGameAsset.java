/*
 * Assets of TestGameGame: the shared test menu scene, board and label fonts of BaseTestAsset.
 */
package com.obmebex.ai.english.test.game;

import com.obmebex.ai.english.test.BaseTestAsset;
import com.obmebex.gdx.jade.JadeGame;

public class TestGameAsset extends BaseTestAsset {

    public TestGameAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
