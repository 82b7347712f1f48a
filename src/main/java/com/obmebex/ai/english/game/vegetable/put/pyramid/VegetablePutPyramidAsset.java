/*
 * Assets of the vegetable pyramid game: the shared game assets; the vegetables are listed by its
 * asset table.
 */
package com.obmebex.ai.english.game.vegetable.put.pyramid;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeGame;

public class VegetablePutPyramidAsset extends BaseAiEnglishGameAsset {

    public VegetablePutPyramidAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
