/*
 * Builds the same-shape game's asset set from scene and choice sound groups, with no pose sounds,
 * through the base class's buildAssetInfos.
 */
package com.obmebex.ai.english.game.math.same.shape;

import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

public class MathSameShapeAsset extends BaseAiEnglishGameAsset {

    public MathSameShapeAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    protected JadeAssetInfo[] getExtraAssetInfos() {
        return super.buildAssetInfos(SoundEffects.sceneSounds, SoundEffects.choiceSounds);
    }
}
