/*
 * Supplies the assets for the color-by-number game: the base game assets, combined with the brush,
 * pen click, fill, star and cheer sound effects used while coloring and on completion.
 */
package com.obmebex.ai.english.game.math.number.coloring2;

import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

public class MathNumberColoring2Asset extends BaseAiEnglishGameAsset {

    public MathNumberColoring2Asset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    protected JadeAssetInfo[] getExtraAssetInfos() {
        return super.combine(
                SoundEffects.BRUSH,
                SoundEffects.PEN_CLICK,
                SoundEffects.FILL,
                SoundEffects.STAR,
                SoundEffects.CHEER
        );
    }
}
