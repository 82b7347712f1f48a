/*
 * The assets of the bathtub game: the rows of its folder's tables and what its base asset adds.
 */
package com.obmebex.ai.english.game.math.calculate.bathtub;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeGame;

public class MathCalculateBathtubAsset extends BaseAiEnglishGameAsset {

    public MathCalculateBathtubAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
