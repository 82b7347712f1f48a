/*
 * Assets of the book.collect.tidyup game: the shared game assets and the rows of its AssetInfo
 * table.
 */
package com.obmebex.ai.english.game.book.collect.tidyup;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeGame;

public class BookCollectTidyupAsset extends BaseAiEnglishGameAsset {

    public BookCollectTidyupAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    protected String[] getEffectSoundNames() {
        return new String[]{"click", "correct"};
    }
}
