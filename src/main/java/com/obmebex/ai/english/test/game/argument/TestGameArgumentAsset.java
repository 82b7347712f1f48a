/*
 * Assets of TestGameArgumentGame: the shared test menu scene, board and label fonts of
 * BaseTestAsset.
 */
package com.obmebex.ai.english.test.game.argument;

import com.obmebex.ai.english.test.BaseTestAsset;
import com.obmebex.gdx.jade.JadeGame;

public class TestGameArgumentAsset extends BaseTestAsset {

    public TestGameArgumentAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
