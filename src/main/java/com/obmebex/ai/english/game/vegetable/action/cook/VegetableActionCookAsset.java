/*
 * Assets of the cooking game: the shared game assets; the kitchen and vegetables are listed by its
 * asset table.
 */
package com.obmebex.ai.english.game.vegetable.action.cook;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeGame;

public class VegetableActionCookAsset extends BaseAiEnglishGameAsset {

    public VegetableActionCookAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
