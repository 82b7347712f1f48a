/*
 * Assets of the trace.line.home2 game: the shared game assets and the rows of its AssetInfo table.
 */
package com.obmebex.ai.english.game.trace.line.home2;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeGame;

public class TraceLineHome2Asset extends BaseAiEnglishGameAsset {

    public TraceLineHome2Asset(JadeGame<?, ?> game) {
        super(game);
    }
}
