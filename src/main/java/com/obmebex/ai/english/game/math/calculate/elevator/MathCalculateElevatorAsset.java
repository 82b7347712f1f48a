/*
 * The assets of the elevator sums game: the rows of its folder's tables and what its base asset adds.
 */
package com.obmebex.ai.english.game.math.calculate.elevator;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeGame;

public class MathCalculateElevatorAsset extends BaseAiEnglishGameAsset {

    public MathCalculateElevatorAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
