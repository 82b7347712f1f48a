/*
 * Supplies the tangram puzzle's assets: the base introduction assets plus one extra sound effect.
 */
package com.obmebex.ai.english.game.object.puzzle.tangram;

import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.game.popup.BaseAiEnglishIntroductionAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.media.AudioAsset;

public class ObjectPuzzleTangramAsset extends BaseAiEnglishIntroductionAsset {

    public ObjectPuzzleTangramAsset(JadeGame<?, ?> game) {
        super(game);
    }

    /**
     * Returns only PUZZLE_TANGRAM, converted by the base class's toAssetInfos.
     */
    @Override
    protected JadeAssetInfo[] getExtraAssetInfos() {
        return super.toAssetInfos(new AudioAsset[]{
                SoundEffects.PUZZLE_TANGRAM
        });
    }

}
