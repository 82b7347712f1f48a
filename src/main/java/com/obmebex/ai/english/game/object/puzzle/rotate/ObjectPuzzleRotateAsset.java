/*
 * Supplies the rotate puzzle's assets: whatever the base introduction asset loads, plus the rotate
 * sound effect, which getExtraAssetInfos turns into asset infos loaded with the shared ones.
 */
package com.obmebex.ai.english.game.object.puzzle.rotate;

import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.game.popup.BaseAiEnglishIntroductionAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.media.AudioAsset;

public class ObjectPuzzleRotateAsset extends BaseAiEnglishIntroductionAsset {

    public ObjectPuzzleRotateAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    protected JadeAssetInfo[] getExtraAssetInfos() {
        return super.toAssetInfos(
                new AudioAsset[]{SoundEffects.PUZZLE_ROTATE}
        );
    }

}
