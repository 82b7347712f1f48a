/*
 * Assets of TestSongGame: the shared test menu scene, board and label fonts of BaseTestAsset.
 */
package com.obmebex.ai.english.test.song;

import com.obmebex.ai.english.test.BaseTestAsset;
import com.obmebex.gdx.jade.JadeGame;

public class TestSongAsset extends BaseTestAsset {

    public TestSongAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
