/*
 * Assets of the design.select.dress game: the shared game assets and the rows of its AssetInfo table.
 */
package com.obmebex.ai.english.game.design.select.dress;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeGame;

public class DesignSelectDressAsset extends BaseAiEnglishGameAsset {

    public DesignSelectDressAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
