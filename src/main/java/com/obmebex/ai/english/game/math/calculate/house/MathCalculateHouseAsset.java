/*
 * The assets of the house counting game: the rows of its folder's tables and what its base asset adds.
 */
package com.obmebex.ai.english.game.math.calculate.house;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeGame;

public class MathCalculateHouseAsset extends BaseAiEnglishGameAsset {

    public MathCalculateHouseAsset(JadeGame<?, ?> game) {
        super(game);
    }


    /**
     * The spoken number, from the number voices.
     */
    public com.obmebex.gdx.media.MediaHandle getNumberVoice(int number) {
        return getVoice(String.valueOf(number), new String[]{"aienglish/voice/word/number"});
    }
}
