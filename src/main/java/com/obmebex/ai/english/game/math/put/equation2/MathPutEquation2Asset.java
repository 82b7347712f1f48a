/*
 * The assets of the second equation game: the rows of its folder's tables and what its base asset adds.
 */
package com.obmebex.ai.english.game.math.put.equation2;

import com.obmebex.ai.english.game.math.put.MathPutEquationBaseAsset;
import com.obmebex.gdx.jade.JadeGame;

public class MathPutEquation2Asset extends MathPutEquationBaseAsset {

    public MathPutEquation2Asset(JadeGame<?, ?> game) {
        super(game);
    }
}
