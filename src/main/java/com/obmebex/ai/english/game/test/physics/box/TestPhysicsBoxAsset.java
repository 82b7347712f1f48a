/*
 * Assets of the test.physics.box game: the shared game assets and the rows of its AssetInfo table.
 */
package com.obmebex.ai.english.game.test.physics.box;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeGame;

public class TestPhysicsBoxAsset extends BaseAiEnglishGameAsset {

    public TestPhysicsBoxAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
