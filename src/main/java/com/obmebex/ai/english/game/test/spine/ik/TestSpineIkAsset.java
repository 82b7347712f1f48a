/*
 * Assets of the test.spine.ik game: the shared game assets and the rows of its AssetInfo table.
 */
package com.obmebex.ai.english.game.test.spine.ik;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeGame;

public class TestSpineIkAsset extends BaseAiEnglishGameAsset {

    public TestSpineIkAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
