/*
 * Assets of the item.select.book2 game: the shared game assets and the rows of its AssetInfo table.
 */
package com.obmebex.ai.english.game.item.select.book2;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeGame;

public class ItemSelectBook2Asset extends BaseAiEnglishGameAsset {

    public ItemSelectBook2Asset(JadeGame<?, ?> game) {
        super(game);
    }
}
