/*
 * Assets of the opening video scene: the shared game assets of BaseAiEnglishGameAsset.
 */
package com.obmebex.ai.english.game.ai.scene.opening2;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeGame;

public class AiSceneOpening2Asset extends BaseAiEnglishGameAsset {

    public AiSceneOpening2Asset(JadeGame<?, ?> game) {
        super(game);
    }
}
