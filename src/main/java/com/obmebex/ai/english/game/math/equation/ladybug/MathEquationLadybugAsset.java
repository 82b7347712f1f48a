/*
 * Lists the assets of the ladybug addition game: the table rows and the shared sounds of its
 * rounds; getNumberSound gives the spoken number of the equation.
 */
package com.obmebex.ai.english.game.math.equation.ladybug;

import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.audio.NumberMusicBuilder;
import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.media.MediaHandle;

public class MathEquationLadybugAsset extends BaseAiEnglishGameAsset {

    public MathEquationLadybugAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    protected JadeAssetInfo[] getExtraAssetInfos() {
        return super.toAssetInfos(SoundEffects.APPEAR, SoundEffects.PICK_UP, SoundEffects.CORRECT, SoundEffects.DROP,
                SoundEffects.SLIDE, SoundEffects.EQUATION_STEP, SoundEffects.INTRO);
    }

    /** The number spoken (the number's word music). */
    public MediaHandle getNumberSound(int number) {
        return new NumberMusicBuilder(number).build(getGame());
    }
}
