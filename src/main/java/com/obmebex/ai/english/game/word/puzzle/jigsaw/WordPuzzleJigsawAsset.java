/*
 * Supplies the assets of the word jigsaw: the base introduction assets, plus the JIGSAW sound
 * effect appended to the audio list through getExtraAssetInfos.
 */
package com.obmebex.ai.english.game.word.puzzle.jigsaw;

import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.game.popup.BaseAiEnglishIntroductionAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.media.AudioAsset;

public class WordPuzzleJigsawAsset extends BaseAiEnglishIntroductionAsset {

    public WordPuzzleJigsawAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    protected JadeAssetInfo[] getExtraAssetInfos() {
        return super.appendAudioInfos(new AudioAsset[]{SoundEffects.JIGSAW});
    }
}
