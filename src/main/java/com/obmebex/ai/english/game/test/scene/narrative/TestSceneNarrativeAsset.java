/*
 * Assets of the test.scene.narrative game: the shared game assets and the rows of its AssetInfo table.
 */
package com.obmebex.ai.english.game.test.scene.narrative;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeGame;

public class TestSceneNarrativeAsset extends BaseAiEnglishGameAsset {

    public TestSceneNarrativeAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
