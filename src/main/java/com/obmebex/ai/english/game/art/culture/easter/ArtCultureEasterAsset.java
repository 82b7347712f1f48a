/*
 * Assets of the art.culture.easter game: the shared game assets and the rows of its AssetInfo table.
 */
package com.obmebex.ai.english.game.art.culture.easter;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeGame;

public class ArtCultureEasterAsset extends BaseAiEnglishGameAsset {

    public ArtCultureEasterAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
