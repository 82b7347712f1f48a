/*
 * Adds the sound effects the number-match world plays to the base asset list, so they are loaded
 * together with the game.
 */
package com.obmebex.ai.english.game.math.number.match;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

public class MathNumberMatchAsset extends BaseAiEnglishGameAsset {

    public MathNumberMatchAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    protected JadeAssetInfo[] getExtraAssetInfos() {
        return super.createSimpleAssetInfos(
                SoundEffects.revealSound,
                SoundEffects.dragSound,
                SoundEffects.dropSound,
                SoundEffects.connectSound,
                SoundEffects.selectSound,
                SoundEffects.wrongSound,
                SoundEffects.whooshSound);
    }
}
