/*
 * Supplies the assets for the second jigsaw variant: the base introduction assets, plus the JIGSAW
 * sound effect appended to the audio list through getExtraAssetInfos.
 */
package com.obmebex.ai.english.game.word.puzzle.jigsaw1;

import com.obmebex.ai.english.game.popup.BaseAiEnglishIntroductionAsset;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.media.AudioAsset;

public class WordPuzzleJigsaw1Asset extends BaseAiEnglishIntroductionAsset {

    public WordPuzzleJigsaw1Asset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    protected JadeAssetInfo[] getExtraAssetInfos() {
        return super.appendAudioInfos(new AudioAsset[]{SoundEffects.JIGSAW});
    }
}
