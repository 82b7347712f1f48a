/*
 * Supplies the photo2 game's assets by passing the shutter, option-select, correct-answer and
 * star-collect sounds to the base createSoundAssets helper; unlike the photo variant, it appends
 * nothing item-specific.
 */
package com.obmebex.ai.english.game.math.sequence.photo2;

import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.game.math.sequence.MathSequencePhotoBaseAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

public class MathSequencePhoto2Asset extends MathSequencePhotoBaseAsset {

    public MathSequencePhoto2Asset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    protected JadeAssetInfo[] getExtraAssetInfos() {
        return super.createSoundAssets(SoundEffects.PHOTO_SHUTTER, SoundEffects.OPTION_SELECT,
                SoundEffects.ANSWER_CORRECT, SoundEffects.STAR_COLLECT);
    }
    
}
