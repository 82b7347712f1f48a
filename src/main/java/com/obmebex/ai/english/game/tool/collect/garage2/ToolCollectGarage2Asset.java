/*
 * Assets of the tool.collect.garage2 game: the shared game assets and the rows of its AssetInfo
 * table.
 */
package com.obmebex.ai.english.game.tool.collect.garage2;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeGame;

public class ToolCollectGarage2Asset extends BaseAiEnglishGameAsset {

    public ToolCollectGarage2Asset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    protected String[] getEffectSoundNames() {
        return new String[]{"click", "correct"};
    }
}
