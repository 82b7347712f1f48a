/*
 * Supplies the trace draw game's assets by building its extra asset list from the shared trace
 * draw asset and effect tables. It names achieve as its only extra sound.
 */
package com.obmebex.ai.english.game.trace.draw;

import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

public class TraceDrawAsset extends BaseAiEnglishGameAsset {

    public TraceDrawAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    protected JadeAssetInfo[] getExtraAssetInfos() {
        return super.assetInfos(SoundEffects.TRACE, SoundEffects.CORRECT);
    }


    @Override
    protected String[] getSoundNames() {
        return new String[]{
                "achieve",

        };
    }
}
