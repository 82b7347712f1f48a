/*
 * Declares the asset set for the spot-the-different game, adding four shared sound effects to
 * those the base game asset merges in.
 */
package com.obmebex.ai.english.game.math.spot.different;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

public class MathSpotDifferentAsset extends BaseAiEnglishGameAsset {

    public MathSpotDifferentAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    protected JadeAssetInfo[] getExtraAssetInfos() {
        // The world's MatchHandler plays PICK_SOUND on every pick.
        return super.mergeAssetInfos(SoundEffects.HELLO_SOUND, SoundEffects.FINISH_WORD_SOUND,
                SoundEffects.OPEN_LIGHT_SOUND, SoundEffects.PICK_SOUND);
    }
}
