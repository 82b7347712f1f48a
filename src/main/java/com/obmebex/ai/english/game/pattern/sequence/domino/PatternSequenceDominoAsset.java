/*
 * Assets of the domino game: its table, and the sounds of a tile taken up, put right or wrong.
 */
package com.obmebex.ai.english.game.pattern.sequence.domino;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeGame;

public class PatternSequenceDominoAsset extends BaseAiEnglishGameAsset {

    public PatternSequenceDominoAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    protected String[] getEffectSoundNames() {
        return new String[]{"click", "correct", "wrong_s"};
    }
}
