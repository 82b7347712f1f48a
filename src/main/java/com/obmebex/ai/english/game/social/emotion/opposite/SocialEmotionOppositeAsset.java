/*
 * Asset set for the opposite-emotion game. It adds to the base assets the sound effects the world
 * plays for confirm, card flight, slide-in, card selection, emotion pop and wrong answers.
 */
package com.obmebex.ai.english.game.social.emotion.opposite;

import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

public class SocialEmotionOppositeAsset extends BaseAiEnglishGameAsset {
    public SocialEmotionOppositeAsset(JadeGame<?, ?> game) {
        super(game);
    }
    
    @Override
    protected JadeAssetInfo[] getExtraAssetInfos() {
        return toAssetInfos(SoundEffects.CONFIRM, SoundEffects.CARD_FLY,
                SoundEffects.GAME_EFFECT, SoundEffects.SLIDE_IN, SoundEffects.CARD_SELECT, SoundEffects.EMOTION_POP,
                SoundEffects.WRONG
                );
    }
}
