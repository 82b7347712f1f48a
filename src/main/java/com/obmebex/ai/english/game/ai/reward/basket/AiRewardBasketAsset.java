/*
 * Assets of the basket reward game: the shared game assets; the cart and coins are listed by its
 * asset table.
 */
package com.obmebex.ai.english.game.ai.reward.basket;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeGame;

public class AiRewardBasketAsset extends BaseAiEnglishGameAsset {

    public AiRewardBasketAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
