/*
 * Assets of the test.path.parser game: the shared game assets and the rows of its AssetInfo table.
 */
package com.obmebex.ai.english.game.test.path.parser;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeGame;

public class TestPathParserAsset extends BaseAiEnglishGameAsset {

    public TestPathParserAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
