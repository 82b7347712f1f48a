/*
 * Assets of the test.choice.dance game: the shared game assets and the rows of its AssetInfo table.
 */
package com.obmebex.ai.english.game.test.choice.dance;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeGame;

public class TestChoiceDanceAsset extends BaseAiEnglishGameAsset {

    public TestChoiceDanceAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
