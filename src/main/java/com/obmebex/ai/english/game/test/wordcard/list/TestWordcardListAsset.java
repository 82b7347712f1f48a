/*
 * Assets of the word card page: the test menu scene, board and label fonts of BaseTestAsset.
 */
package com.obmebex.ai.english.game.test.wordcard.list;

import com.obmebex.ai.english.test.BaseTestAsset;
import com.obmebex.gdx.jade.JadeGame;

public class TestWordcardListAsset extends BaseTestAsset {

    public TestWordcardListAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
