/*
 * Assets of the test.single.animate game: the shared game assets and the rows of its AssetInfo table.
 */
package com.obmebex.ai.english.game.test.single.animate;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeGame;

public class TestSingleAnimateAsset extends BaseAiEnglishGameAsset {

    public TestSingleAnimateAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
