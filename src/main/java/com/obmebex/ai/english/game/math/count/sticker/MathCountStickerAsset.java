/*
 * Lists the extra sound effects that the sticker counting game loads on top of the base game's
 * assets. The base class helper mergeAssetInfos folds these effects into one asset-info array.
 */
package com.obmebex.ai.english.game.math.count.sticker;

import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

public class MathCountStickerAsset extends BaseAiEnglishGameAsset {

    public MathCountStickerAsset(JadeGame<?, ?> jadeGame) {
        super(jadeGame);
    }


    @Override
    protected JadeAssetInfo[] getExtraAssetInfos() {
        return super.mergeAssetInfos(
            SoundEffects.POP,
            SoundEffects.CLICK,
            SoundEffects.CORRECT,
            SoundEffects.WRONG,
                SoundEffects.DRAW_LINE,
                SoundEffects.BOARD_SHOW,
                SoundEffects.STICK,
                SoundEffects.SPARKLE
        );
    }

}
