/*
 * Adds the correct, appear, disappear, return and wrong sound effects to the base game's asset
 * list, so they load together with the rest of the color-balloon game's assets.
 */
package com.obmebex.ai.english.game.math.color.balloon;

import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

public class MathColorBalloonAsset extends BaseAiEnglishGameAsset {

    public MathColorBalloonAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    protected JadeAssetInfo[] getExtraAssetInfos() {
        return super.mergeAssetInfos(
                SoundEffects.CORRECT,
                SoundEffects.APPEAR,
                SoundEffects.DISAPPEAR,
                SoundEffects.RETURN,
                SoundEffects.WRONG
        );
    }

    /**
     * The cue before the second actor's question.
     */
    public com.obmebex.gdx.media.MediaHandle getSecondPrompt() {
        return com.obmebex.ai.english.AiEffects.SECOND_QUESTION.create(getGame());
    }

    /**
     * The cue before the third actor's question.
     */
    public com.obmebex.gdx.media.MediaHandle getThirdPrompt() {
        return com.obmebex.ai.english.AiEffects.THIRD_QUESTION.create(getGame());
    }
}
