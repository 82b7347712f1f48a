/*
 * Supplies the ordering puzzle's assets. On top of what the introduction base class loads, it adds
 * the sound named board_shifting and registers the puzzle's sound-effect audio as an extra asset
 * info.
 */
package com.obmebex.ai.english.game.object.puzzle.order;

import com.obmebex.ai.english.game.popup.BaseAiEnglishIntroductionAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.media.AudioAsset;

public class ObjectPuzzleOrderAsset extends BaseAiEnglishIntroductionAsset {

    public ObjectPuzzleOrderAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    protected String[] getSoundNames() {
        return new String[]{"board_shifting"};
    }

    @Override
    protected JadeAssetInfo[] getExtraAssetInfos() {
        return super.createAssetInfos(new AudioAsset[]{com.obmebex.ai.english.SoundEffects.OBJECT_PUZZLE_ORDER});
    }
}
