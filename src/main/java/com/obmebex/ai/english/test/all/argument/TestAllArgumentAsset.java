/*
 * Assets of TestAllArgumentGame: the shared test menu scene, board and label fonts of
 * BaseTestAsset.
 */
package com.obmebex.ai.english.test.all.argument;

import com.obmebex.ai.english.test.BaseTestAsset;
import com.obmebex.gdx.jade.JadeGame;

public class TestAllArgumentAsset extends BaseTestAsset {

    public TestAllArgumentAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
