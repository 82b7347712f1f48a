/*
 * Assets of the test.game.placeholder game: the shared game assets and the rows of its AssetInfo table.
 */
package com.obmebex.ai.english.game.test.game.placeholder;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeGame;

public class TestGamePlaceholderAsset extends BaseAiEnglishGameAsset {

    public TestGamePlaceholderAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
