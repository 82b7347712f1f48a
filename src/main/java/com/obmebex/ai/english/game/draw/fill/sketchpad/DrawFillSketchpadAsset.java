/*
 * Assets of the draw.fill.sketchpad game: the shared game assets and the rows of its AssetInfo table.
 */
package com.obmebex.ai.english.game.draw.fill.sketchpad;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeGame;

public class DrawFillSketchpadAsset extends BaseAiEnglishGameAsset {

    public DrawFillSketchpadAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
