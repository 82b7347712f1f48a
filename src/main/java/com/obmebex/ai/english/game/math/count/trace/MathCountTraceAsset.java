/*
 * The assets of the first trace counting game: the rows of its folder's tables and what its base asset adds.
 */
package com.obmebex.ai.english.game.math.count.trace;

import com.obmebex.ai.english.game.math.count.MathCountTraceBaseAsset;
import com.obmebex.gdx.jade.JadeGame;

public class MathCountTraceAsset extends MathCountTraceBaseAsset {

    public MathCountTraceAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
