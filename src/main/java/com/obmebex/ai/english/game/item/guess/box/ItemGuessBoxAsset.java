/*
 * Assets of the item.guess.box game: the shared game assets and the rows of its AssetInfo table.
 */
package com.obmebex.ai.english.game.item.guess.box;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeGame;

public class ItemGuessBoxAsset extends BaseAiEnglishGameAsset {

    public ItemGuessBoxAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
