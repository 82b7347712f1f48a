/*
 * Assets of the test card page: the shared game assets of BaseAiEnglishGameAsset.
 */
package com.obmebex.ai.english.game.test.ui.game;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeGame;

public class TestUiGameAsset extends BaseAiEnglishGameAsset {

    public TestUiGameAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
