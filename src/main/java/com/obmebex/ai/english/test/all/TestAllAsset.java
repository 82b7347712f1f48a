/*
 * Assets of TestAllGame: the shared test menu scene, board and label fonts of BaseTestAsset.
 */
package com.obmebex.ai.english.test.all;

import com.obmebex.ai.english.test.BaseTestAsset;
import com.obmebex.gdx.jade.JadeGame;

public class TestAllAsset extends BaseTestAsset {

    public TestAllAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
