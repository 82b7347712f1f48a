/*
 * Reward game of a lesson: the child drags a cart to catch the coins. One shared instance; its
 * asset type is ai.reward.basket.
 */
package com.obmebex.ai.english.game.ai.reward.basket;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class AiRewardBasketGame extends BaseAiEnglishGameGame<AiRewardBasketWorld, AiRewardBasketAsset> {

    public static final String TYPE = "ai.reward.basket";

    private static AiRewardBasketGame instance;

    public static AiRewardBasketGame getInstance() {
        if (instance == null) {
            instance = new AiRewardBasketGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return TYPE;
    }
}
