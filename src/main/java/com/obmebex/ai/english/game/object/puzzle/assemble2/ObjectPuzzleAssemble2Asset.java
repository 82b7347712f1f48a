/*
 * Declares the extra sound effects this puzzle loads, namely the assembly, machine hand and object
 * effect sounds, as asset infos for the base ASR game asset.
 */
package com.obmebex.ai.english.game.object.puzzle.assemble2;

import com.obmebex.ai.english.game.BaseAiEnglishAsrGameAsset;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

public class ObjectPuzzleAssemble2Asset extends BaseAiEnglishAsrGameAsset {

    public ObjectPuzzleAssemble2Asset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    protected JadeAssetInfo[] getExtraAssetInfos() {
        return toAssetInfoArray(SoundEffects.ASSEMBLE_SOUND, SoundEffects.MACHINE_HAND_SOUND,
                SoundEffects.OBJECT_EFFECT_SOUND);
    }
}
