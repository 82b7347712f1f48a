/*
 * Assets of the name choice (its AssetInfo table); the voices of the names are read from the
 * shared folder of the user's names when chosen.
 */
package com.obmebex.ai.english.game.ai.scene.name;

import com.obmebex.ai.english.BaseAiEnglishAsset;
import com.obmebex.gdx.jade.JadeGame;

public class AiSceneNameAsset extends BaseAiEnglishAsset {

    public AiSceneNameAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
