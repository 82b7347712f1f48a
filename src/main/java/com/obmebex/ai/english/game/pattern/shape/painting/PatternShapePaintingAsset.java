/*
 * Assets of the painting game: its table, and the sounds of a piece taken up and put right.
 */
package com.obmebex.ai.english.game.pattern.shape.painting;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeGame;

public class PatternShapePaintingAsset extends BaseAiEnglishGameAsset {

    public PatternShapePaintingAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    protected String[] getEffectSoundNames() {
        return new String[]{"click", "correct"};
    }
}
