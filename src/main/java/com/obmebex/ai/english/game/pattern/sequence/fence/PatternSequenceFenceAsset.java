/*
 * Assets of the fence pattern game: its table, the sounds of a board taken up, put right and
 * nailed, and the effect sounds of a wrong board and of the finished fence.
 */
package com.obmebex.ai.english.game.pattern.sequence.fence;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeGame;

public class PatternSequenceFenceAsset extends BaseAiEnglishGameAsset {

    public PatternSequenceFenceAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    protected String[] getSoundNames() {
        return new String[]{"knock_nails"};
    }

    @Override
    protected String[] getEffectSoundNames() {
        return new String[]{"click", "correct", "correct2", "wrong_s"};
    }
}
