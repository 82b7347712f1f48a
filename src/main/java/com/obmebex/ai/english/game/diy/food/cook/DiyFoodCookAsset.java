/*
 * Assets of the diy.food.cook game: the shared game assets and the rows of its AssetInfo table.
 */
package com.obmebex.ai.english.game.diy.food.cook;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeGame;

public class DiyFoodCookAsset extends BaseAiEnglishGameAsset {

    public DiyFoodCookAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
