/*
 * Assets of the opening story: the shared game assets; the scene animations are listed by its item
 * table and loaded scene by scene by the world.
 */
package com.obmebex.ai.english.game.ai.scene.opening;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeGame;

public class AiSceneOpeningAsset extends BaseAiEnglishGameAsset {

    public AiSceneOpeningAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
