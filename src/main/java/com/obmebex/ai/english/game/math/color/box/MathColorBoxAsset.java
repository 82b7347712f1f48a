/*
 * The assets of the colour box game: the rows of its folder's tables and what its base asset adds.
 */
package com.obmebex.ai.english.game.math.color.box;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeGame;

public class MathColorBoxAsset extends BaseAiEnglishGameAsset {

    public MathColorBoxAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
