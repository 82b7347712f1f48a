/*
 * Lists the assets for the equation placement game: the base asset set plus five named sound
 * effects, with the "math.put.equation" instruction voice loaded every time the asset list is
 * requested.
 */
package com.obmebex.ai.english.game.math.put;

import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class MathPutEquationBaseAsset extends BaseAiEnglishGameAsset {

    public MathPutEquationBaseAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    protected JadeAssetInfo[] getExtraAssetInfos() {
        return createSimpleAssetInfos(
                SoundEffects.CORRECT, SoundEffects.WRONG,
                SoundEffects.CLICK, SoundEffects.POP_UP, SoundEffects.SLIDE_IN
        );
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> assetInfos = super.getAssetInfos();
        // Loading the instruction is a side effect of building the list; the list from the base
        // class is returned unchanged.
        voiceManager.loadInstruction("math.put.equation");
        return assetInfos;
    }
}
