/*
 * Assets of the racing reward game: the shared game assets; the track and cars are listed by its
 * asset table.
 */
package com.obmebex.ai.english.game.ai.reward.racing;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeGame;

public class AiRewardRacingAsset extends BaseAiEnglishGameAsset {

    public AiRewardRacingAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
