/*
 * Assets of the test.draw.partial game: the shared game assets and the rows of its AssetInfo table.
 */
package com.obmebex.ai.english.game.test.draw.partial;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeGame;

public class TestDrawPartialAsset extends BaseAiEnglishGameAsset {

    public TestDrawPartialAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
