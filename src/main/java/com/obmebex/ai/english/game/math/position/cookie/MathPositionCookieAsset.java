/*
 * Declares the asset list for the cookie-placing game: the base math asset set combined through
 * withSounds with the correct, wrong, click and drop sound effects.
 */
package com.obmebex.ai.english.game.math.position.cookie;

import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.game.math.BaseMathAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

/**
 * 放饼干
 */
public class MathPositionCookieAsset extends BaseMathAsset {

    public MathPositionCookieAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    protected JadeAssetInfo[] getExtraAssetInfos() {
        return super.withSounds(SoundEffects.CORRECT, SoundEffects.WRONG, SoundEffects.CLICK, SoundEffects.DROP);
    }

}
