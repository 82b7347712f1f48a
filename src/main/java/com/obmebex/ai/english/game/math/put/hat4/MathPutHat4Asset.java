/*
 * The assets of the hat4 dress-up game: the rows of its folder's tables and what its base asset adds.
 */
package com.obmebex.ai.english.game.math.put.hat4;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeGame;

public class MathPutHat4Asset extends BaseAiEnglishGameAsset {

    public MathPutHat4Asset(JadeGame<?, ?> game) {
        super(game);
    }
}
