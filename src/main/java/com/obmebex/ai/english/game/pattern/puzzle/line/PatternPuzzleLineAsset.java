/*
 * Assets of the line puzzle: its table, and the effect sounds of a turn, of a piece that fits and
 * of the whole picture.
 */
package com.obmebex.ai.english.game.pattern.puzzle.line;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeGame;

public class PatternPuzzleLineAsset extends BaseAiEnglishGameAsset {

    public PatternPuzzleLineAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    protected String[] getEffectSoundNames() {
        return new String[]{"click", "correct", "correct2"};
    }
}
