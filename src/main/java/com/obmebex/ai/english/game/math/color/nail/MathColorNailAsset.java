/*
 * The assets of the nail colour game: the rows of its folder's tables and what its base asset adds.
 */
package com.obmebex.ai.english.game.math.color.nail;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeGame;

public class MathColorNailAsset extends BaseAiEnglishGameAsset {

    public MathColorNailAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
