/*
 * Assets of the doll pattern game: its table, and the sounds of a doll taken up and put right.
 */
package com.obmebex.ai.english.game.pattern.next.doll;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeGame;

public class PatternNextDollAsset extends BaseAiEnglishGameAsset {

    public PatternNextDollAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    protected String[] getEffectSoundNames() {
        return new String[]{"click", "correct", "wrong_s"};
    }
}
