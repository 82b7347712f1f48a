/*
 * The assets of the first equation game: the rows of its folder's tables and what its base asset adds.
 */
package com.obmebex.ai.english.game.math.put.equation;

import com.obmebex.ai.english.game.math.put.MathPutEquationBaseAsset;
import com.obmebex.gdx.jade.JadeGame;

public class MathPutEquationAsset extends MathPutEquationBaseAsset {

    public MathPutEquationAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
