/*
 * The assets of the colouring game: the rows of its folder's tables and what its base asset adds.
 */
package com.obmebex.ai.english.game.math.color.coloring;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeGame;

public class MathColorColoringAsset extends BaseAiEnglishGameAsset {

    public MathColorColoringAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
