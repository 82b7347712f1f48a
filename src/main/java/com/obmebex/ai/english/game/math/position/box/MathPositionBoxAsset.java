/*
 * Declares the assets for the box-position game: on top of the base game assets, it adds the
 * correct, wrong and tap sound effects through collectAssetInfos.
 */
package com.obmebex.ai.english.game.math.position.box;

import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

public class MathPositionBoxAsset extends BaseAiEnglishGameAsset {

    public MathPositionBoxAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    protected JadeAssetInfo[] getExtraAssetInfos() {
        return super.collectAssetInfos(SoundEffects.CORRECT, SoundEffects.WRONG, SoundEffects.TAP);
    }

}
