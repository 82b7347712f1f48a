/*
 * Asset set for the Picasso scene, which adds five shared sound effects to the base game assets
 * through getExtraAssetInfos.
 */
package com.obmebex.ai.english.game.art.culture.picasso;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

public class ArtCulturePicassoAsset extends BaseAiEnglishGameAsset {

    public ArtCulturePicassoAsset(JadeGame<?, ?> game) {
        super(game);

    }

    @Override
    protected JadeAssetInfo[] getExtraAssetInfos() {
        // The tap, pop, slide, drop and shine sounds are merged through the base class's
        // mergeAssetInfos.
        return super.mergeAssetInfos(
                SoundEffects.TAP_SOUND,
                SoundEffects.POP_SOUND,
                SoundEffects.SLIDE_SOUND,
                SoundEffects.DROP_SOUND,
                SoundEffects.SHINE_SOUND
        );
    }
}
